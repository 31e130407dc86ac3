package com.evdenor.myplaybookmlb.players

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evdenor.myplaybookmlb.databinding.FragmentWaiverPagerFragmentBinding

/**
 * The waiver tab of the players pager: top available players and the waiver assistant.
 */
class WaiverPagerFragment : Fragment() {
    private lateinit var waiverPagerAdapter: WaiverPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentWaiverPagerFragmentBinding.inflate(inflater, container, false)
        binding.viewpager.adapter = waiverPagerAdapter
        binding.tabIndicator.setupWithViewPager(binding.viewpager)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The child manager makes the pages belong to this fragment.
        waiverPagerAdapter = WaiverPagerAdapter(childFragmentManager, context)
    }
}
