package com.evdenor.myplaybookmlb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evdenor.myplaybookmlb.databinding.FragmentNoDraftBinding

/**
 * Stands in for a tab that needs a drafted league while the current league has not drafted.
 */
class NoDraftFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentNoDraftBinding.inflate(inflater, container, false).root
    }
}
