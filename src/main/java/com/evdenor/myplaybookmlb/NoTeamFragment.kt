package com.evdenor.myplaybookmlb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evdenor.myplaybookmlb.databinding.FragmentNoTeamBinding

/**
 * Stands in for a tab that needs a team the user does not have yet.
 */
class NoTeamFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentNoTeamBinding.inflate(inflater, container, false).root
    }
}
