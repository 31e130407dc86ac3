package com.evdenor.myplaybookmlb.WaiverAssistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdenor.myplaybookmlb.BaseFragment
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.NewMainActivity
import com.evdenor.myplaybookmlb.TeamData
import com.evdenor.myplaybookmlb.adapters.WaiverAssistantPlayerSearchAdapter
import com.evdenor.myplaybookmlb.databinding.WaiverAssistantPlayerSearchBinding
import com.evdenor.myplaybookmlb.players.DropWaiverAssistantFragment
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.ui.RestrictedAccessFragment
import com.squareup.otto.Subscribe
import io.realm.Case
import io.realm.Realm

/**
 * Searches the local players by name as the toolbar search is typed in; a row's button picks the
 * player to add in the waiver assistant.
 */
class WaiverAssistantSearchFragment : BaseFragment() {
    lateinit var binding: WaiverAssistantPlayerSearchBinding
    lateinit var adapter: WaiverAssistantPlayerSearchAdapter
    var players = ArrayList<Player>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WaiverAssistantPlayerSearchBinding.inflate(inflater, container, false)
        // The query comes from the toolbar search, so the layout's own text field stays hidden.
        binding.etPlayer.visibility = View.GONE
        adapter = WaiverAssistantPlayerSearchAdapter(requireContext(), players)
        binding.playerListView.adapter = adapter
        (activity as? NewMainActivity)?.openSearch()
        team_data.bus.register(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? NewMainActivity)?.showSearchToolbar()
        (activity as? NewMainActivity)?.openSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        team_data.bus.unregister(this)
        (activity as? NewMainActivity)?.closeSearch()
    }

    @Subscribe
    fun searchEvent(event: NewMainActivity.RankingSearchEvent) {
        players.clear()
        if (event.q != null) {
            Realm.getDefaultInstance().use { realm ->
                players.addAll(realm.copyFromRealm(realm.where(Player::class.java).greaterThan("vbr", 0)
                    .contains("player_name", event.q!!, Case.INSENSITIVE).findAll().sort("reverse_name")))
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A row's ADD: the waiver assistant's tiers go on to its drop step, as from its own list; every
     * other tier gets the Waiver page's restricted page.
     */
    @Subscribe
    fun addPlayerEvent(event: WaiverAssistantPlayerSearchAdapter.SearchAddDropPlayerEvent) {
        when (team_data.userTier) {
            TeamData.UserTier.Pro, TeamData.UserTier.MVP, TeamData.UserTier.HOF -> {
                Helpers.logFirebaseEvent("waiver_assistant_tap_add", Bundle().apply { putString("player_name", event.player.player_name) }, activity)
                DropWaiverAssistantFragment().apply { arguments = Bundle().apply { putInt(DropWaiverAssistantFragment.ARG_PLAYER_ID, event.player.player_id) } }
                    .show(childFragmentManager.beginTransaction(), DropWaiverAssistantFragment.TAG)
            }
            else -> (activity as? NewMainActivity)?.doIntentLaunch(RestrictedAccessFragment().apply {
                arguments = Bundle().apply { putString("restrictedType", "waiver") }
            })
        }
    }
}
