/*
 * Renders a feed of league transactions in a RecyclerView, choosing one of two card layouts per
 * entry from the action code of its first item. Each entry is a JSONObject holding a time and an
 * items array. getItemViewType classifies it through isTradeType, onCreateViewHolder inflates the
 * matching card, and onBindViewHolder fills the relative time before handing the items to
 * bindTradeView or bindAddDropView. Those methods walk the items in order and use running counters
 * to place each player into one of three fixed slots per column, then pass the final counts to the
 * column visibility setters. Player details come from Helpers.getPlayer, photos load through
 * Picasso, and taps go to clicklistener with a flag that is true for trade cards.
 */
package com.evdenor.myplaybookmlb.league

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.myplaybookmlb.Helpers
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.TeamData
import com.squareup.picasso.Picasso
import java.util.Date
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import org.json.JSONArray
import org.json.JSONObject

/**
 * The adapter keeps a reference to the caller's list rather than a copy, so getItemCount and
 * binding see the caller's later changes. clicklistener receives the tapped entry and true for a
 * trade card or false for an add/drop card.
 */
class TransactionLeagueAdapter(
    val context: Context,
    val allTransactionsItem: ArrayList<JSONObject>,
    val clicklistener: (JSONObject, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder tests only for
     * VIEW_TYPE_TRADE, so any other value gets the add/drop card.
     */
    private var VIEW_TYPE_TRADE = 0
    private val VIEW_TYPE_ADD_DROP = 1

    /**
     * The scaled density is cut to an Int before the corner radius is multiplied out. A density of
     * 2.75 gives 4 * 2 = 8 pixels, and 1.5 gives 4 * 1 = 4 pixels.
     */
    val screenDensity = context.resources.displayMetrics.scaledDensity
    val teamData = TeamData.getInstance()

    /**
     * attachToRoot is false because the RecyclerView attaches the item itself. The -1 that
     * getItemViewType returns for an empty list also falls through to the add/drop card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView: View
        if (viewType == VIEW_TYPE_TRADE) {
            layoutView = LayoutInflater.from(context)
                .inflate(R.layout.transaction_trade_card_view, parent, false)
            return TradeViewHolder(layoutView)
        }
        layoutView = LayoutInflater.from(context)
            .inflate(R.layout.transaction_add_drop_card_view, parent, false)
        return AddDropViewHolder(layoutView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val transactionObject = allTransactionsItem[position]
        // optLong yields 0 when time is missing, which becomes Date(0). The Date constructor reads
        // the value as epoch milliseconds.
        val time = transactionObject.optLong("time")
        val timeAgo = Helpers.getTimeAgo(Date(time))

        // getJSONArray throws JSONException when items is absent or is not an array.
        // getItemViewType has already read the same key for this position.
        val transactionArray = transactionObject.getJSONArray("items")

        // The cast follows itemViewType, which getItemViewType computed for this same position, so
        // the holder class always matches the inflated card.
        if (viewHolder.itemViewType == VIEW_TYPE_TRADE) {
            val tradeViewHolder = viewHolder as TradeViewHolder

            tradeViewHolder.timeTradeAgoView.text = timeAgo

            bindTradeView(tradeViewHolder, transactionArray)

            // A recycled holder gets a new listener on every bind. The lambda captures
            // transactionObject from this bind, so a tap reports the entry the card currently
            // shows.
            tradeViewHolder.itemView.setOnClickListener {
                clicklistener(transactionObject, true)
            }

        } else if (viewHolder.itemViewType == VIEW_TYPE_ADD_DROP) {
            val addDropViewHolder = viewHolder as AddDropViewHolder
            addDropViewHolder.timeAgoView.text = timeAgo
            bindAddDropView(addDropViewHolder, transactionArray)
            addDropViewHolder.itemView.setOnClickListener {
                clicklistener(transactionObject, false)
            }
        }
    }

    /**
     * Code 0 is an add and every other code is a drop. Items fill slots in array order: codes [0,
     * 5, 0] give two adds and one drop. Only the first item sets the team name.
     */
    private fun bindAddDropView(viewHolder: AddDropViewHolder, transactionItems: JSONArray) {
        var addCounter = 0;
        var dropCounter = 0;
        for (i in 0 until transactionItems.length()) {
            val itemJSONObject = transactionItems.getJSONObject(i)
            val transactionItem = TransactionItem(itemJSONObject)
            if (i == 0) {
                viewHolder.teamNameView.text = transactionItem.teamName;
            }
            if (transactionItem.actionID == 0 ) {
                bindAddPTransaction(viewHolder, transactionItem, addCounter);
                addCounter++;
            } else {
                bindDropTransaction(viewHolder, transactionItem, dropCounter);
                dropCounter++;
            }
        }
        // These calls run after the loop because they need the final counts. Slots past a count
        // keep text from an earlier binding and are hidden rather than cleared.
        setAddColumnVisibility(viewHolder, addCounter)
        setDropColumnVisibility(viewHolder, dropCounter)
    }

    /**
     * Holders are recycled, so every slot's visibility is set on each bind. Count 0 hides the
     * whole column, even though the first slot is still marked visible. Counts 1 to 3 show that
     * many slots. A count of 4 or more shows all three slots.
     */
    private fun setDropColumnVisibility(viewHolder: AddDropViewHolder, dropCounter: Int) {
        if (dropCounter < 1) {
            //Only need column 2 to show drop
            viewHolder.secondColumn.visibility = GONE;
        } else {
            viewHolder.secondColumn.visibility = VISIBLE;
        }

        if (dropCounter < 2) {
            viewHolder.secondDropImageView.visibility = GONE;
            viewHolder.secondDropTextView.visibility = GONE;
            viewHolder.firstDropTextView.visibility = VISIBLE;
            viewHolder.firstDropImageView.visibility = VISIBLE;
            viewHolder.thirdDropImageView.visibility = GONE;
            viewHolder.thirdDropTextView.visibility = GONE;
        } else if (dropCounter < 3) {
            viewHolder.thirdDropImageView.visibility = GONE;
            viewHolder.thirdDropTextView.visibility = GONE;
            viewHolder.secondDropTextView.visibility = VISIBLE;
            viewHolder.secondDropImageView.visibility = VISIBLE;
            viewHolder.firstDropTextView.visibility = VISIBLE;
            viewHolder.firstDropImageView.visibility = VISIBLE;
        } else {
            viewHolder.thirdDropImageView.visibility = VISIBLE;
            viewHolder.thirdDropTextView.visibility = VISIBLE;
            viewHolder.secondDropTextView.visibility = VISIBLE;
            viewHolder.secondDropImageView.visibility = VISIBLE;
            viewHolder.firstDropTextView.visibility = VISIBLE;
            viewHolder.firstDropImageView.visibility = VISIBLE;
        }
    }

    /**
     * Same rule as the drop column. Count 0 hides the column, and counts 1 to 3 show that many
     * slots. Higher counts show all three slots.
     */
    private fun setAddColumnVisibility(viewHolder: AddDropViewHolder, addCounter: Int) {
        if (addCounter < 1) {
            viewHolder.firstColumn.visibility = GONE;
        } else {
            viewHolder.firstColumn.visibility = VISIBLE;
        }

        // With addCounter 2 the middle branch runs: the first and second add slots show and the
        // third is gone.
        if (addCounter < 2) {
            viewHolder.secondAddImageView.visibility = GONE;
            viewHolder.secondAddTextView.visibility = GONE;
            viewHolder.firstAddImageView.visibility = VISIBLE;
            viewHolder.firstAddTextView.visibility = VISIBLE;
            viewHolder.thirdAddImageView.visibility = GONE;
            viewHolder.thirdAddTextView.visibility = GONE;
        } else if (addCounter < 3) {
            viewHolder.secondAddImageView.visibility = VISIBLE;
            viewHolder.secondAddTextView.visibility = VISIBLE;
            viewHolder.firstAddImageView.visibility = VISIBLE;
            viewHolder.firstAddTextView.visibility = VISIBLE;
            viewHolder.thirdAddImageView.visibility = GONE;
            viewHolder.thirdAddTextView.visibility = GONE;
        } else {
            viewHolder.secondAddImageView.visibility = VISIBLE;
            viewHolder.secondAddTextView.visibility = VISIBLE;
            viewHolder.firstAddImageView.visibility = VISIBLE;
            viewHolder.firstAddTextView.visibility = VISIBLE;
            viewHolder.thirdAddImageView.visibility = VISIBLE;
            viewHolder.thirdAddTextView.visibility = VISIBLE;
        }
    }

    /**
     * dropCounter selects the slot. 0 picks the first slot, 1 the second, and 2 or more the third,
     * so with four drops the fourth writes over the third slot.
     */
    private fun bindDropTransaction(viewHolder: AddDropViewHolder, transactionItem: TransactionItem, dropCounter: Int) {
        // A null player clears the slot's text and image left from its last binding.
        val player = Helpers.getPlayer(transactionItem.fpId)
        var playerImageView: ImageView
        var playerTextView: TextView
        if (dropCounter == 0) {
            playerImageView = viewHolder.firstDropImageView;
            playerTextView = viewHolder.firstDropTextView;
        } else if (dropCounter == 1) {
            playerImageView = viewHolder.secondDropImageView;
            playerTextView = viewHolder.secondDropTextView;
        } else {
            playerImageView = viewHolder.thirdDropImageView;
            playerTextView = viewHolder.thirdDropTextView;
        }
        if (player != null) {
            // The label is the first character of first_name, a period, the last name, then a
            // second line with team and position. For example, "J. Day\nABC | SS". subSequence(0,
            // 1) needs first_name to have at least one character.
            playerTextView.text =
                player.first_name.subSequence(0, 1).toString() + ". " + player.last_name + "\n" + transactionItem.playerTeam + " | " + transactionItem.playerPos

            // A null or empty image URL loads the fixed placeholder image instead, using the same
            // rounded-corner transformation as a real photo.
            if (player.square_image_url == null || player.square_image_url.length == 0) {
                Picasso.with(context).load("http://images.example/images/photo_missing_square.jpg")
                    .transform(RoundedCornersTransformation(4 * screenDensity.toInt(), 0))
                    .into(playerImageView)
            } else {
                // Picasso's into replaces any request still pending for this ImageView, so a
                // recycled slot ends up with this player's photo.
                Picasso.with(context).load(player?.square_image_url).transform(RoundedCornersTransformation(4 * screenDensity.toInt(), 0))
                    .into(playerImageView)
            }
        } else {
            Picasso.with(context).cancelRequest(playerImageView)
            playerImageView.setImageDrawable(null)
            playerTextView.text = ""
        }
    }

    /**
     * Mirrors bindDropTransaction for the add column. An addCounter of 0, 1, or 2 and above picks
     * the first, second or third add slot.
     */
    private fun bindAddPTransaction(viewHolder: AddDropViewHolder, transactionItem: TransactionItem, addCounter: Int) {
        // A null lookup empties the slot instead of skipping it. bindAddDropView still advances
        // addCounter, so the next add moves to the following slot.
        val player = Helpers.getPlayer(transactionItem.fpId)
        var playerImageView: ImageView
        var playerTextView: TextView
        if (addCounter == 0) {
            playerImageView = viewHolder.firstAddImageView;
            playerTextView = viewHolder.firstAddTextView;
        } else if (addCounter == 1) {
            playerImageView = viewHolder.secondAddImageView;
            playerTextView = viewHolder.secondAddTextView;
        } else {
            playerImageView = viewHolder.thirdAddImageView;
            playerTextView = viewHolder.thirdAddTextView;
        }
        if (player != null) {
            playerTextView.text =
                player.first_name.subSequence(0, 1).toString() + ". " + player.last_name + "\n" + transactionItem.playerTeam + " | " + transactionItem.playerPos

            if (player.square_image_url == null || player.square_image_url.length == 0) {
                Picasso.with(context).load("http://images.example/images/photo_missing_square.jpg")
                    .transform(RoundedCornersTransformation(4 * screenDensity.toInt(), 0))
                    .into(playerImageView)
            } else {
                Picasso.with(context).load(player?.square_image_url).transform(RoundedCornersTransformation(4 * screenDensity.toInt(), 0))
                    .into(playerImageView)
            }

        } else {
            // cancelRequest stops a photo request from an earlier binding of this recycled view,
            // so that photo cannot land after the image is cleared.
            Picasso.with(context).cancelRequest(playerImageView)
            playerImageView.setImageDrawable(null)
            playerTextView.text = ""
        }

    }

    /**
     * Team one is the first item's team. Team two is the first later item with a different team
     * id, and its name is shown once it is found. Code 2 from team one and code 3 from another
     * team go to column 1. Code 3 from team one and code 2 from another team go to column 2. Other
     * codes are skipped and counted in neither column.
     */
    private fun bindTradeView(viewHolder: TradeViewHolder, transactionItems: JSONArray) {
        // -1 marks an id not yet seen. teamOneID is set on the first pass before the teamTwoID
        // check compares against it.
        var teamOneID = -1;
        var teamTwoID = -1;
        var firstColumnCount = 0;
        var secondColumnCount = 0;
        for (i in 0 until transactionItems.length()) {
            val itemJSONObject = transactionItems.getJSONObject(i)
            val transactionItem = TransactionItem(itemJSONObject)
            val currentTeamID = transactionItem.teamId;
            if (i == 0) {
                viewHolder.teamNameP1View.text = transactionItem.teamName;
                teamOneID = transactionItem.teamId;
            }
            // If every item shares one team, teamTwoID stays -1 and teamNameP2View keeps whatever
            // text it already had.
            if (teamTwoID == -1 && transactionItem.teamId != teamOneID) {
                viewHolder.teamNameP2View.text = transactionItem.teamName;
                teamTwoID = transactionItem.teamId;
            }
            // Example: the items (team 5, code 2), (team 7, code 3), (team 7, code 2) make 5 team
            // one and 7 team two. The first two items go to column 1 and the third to column 2, so
            // the counts are 2 and 1.
            if (transactionItem.actionID == 3 && teamOneID == transactionItem.teamId) {
                bindToPlayer2(viewHolder, transactionItem, secondColumnCount)
                secondColumnCount++;
            } else if (transactionItem.actionID == 3 && teamOneID != transactionItem.teamId) {
                bindToPlayer1(viewHolder, transactionItem, firstColumnCount);
                firstColumnCount++;
            } else if (transactionItem.actionID == 2 && teamOneID == transactionItem.teamId) {
                bindToPlayer1(viewHolder, transactionItem, firstColumnCount);
                firstColumnCount++;
            } else if (transactionItem.actionID == 2 && teamOneID != transactionItem.teamId) {
                bindToPlayer2(viewHolder, transactionItem, secondColumnCount);
                secondColumnCount++;
            }
        }
        // Only items with code 2 or 3 are counted. A trade whose items all carry other codes ends
        // with both columns hidden.
        setTeamOneColumnVisibility(viewHolder, firstColumnCount)
        setTeamTwoColumnVisibility(viewHolder, secondColumnCount)
    }

    /**
     * Count 0 hides the team-two column and 1 to 3 reveal that many slots. A count of 4 or more
     * shows all three slots.
     */
    private fun setTeamTwoColumnVisibility(viewHolder: TradeViewHolder, secondColumnCount: Int) {
        if (secondColumnCount < 1) {
            viewHolder.columnTeam2.visibility = GONE;
        } else {
            viewHolder.columnTeam2.visibility = VISIBLE;
        }

        // With secondColumnCount 2 the middle branch runs: the first and second team-two slots
        // show and the third is gone.
        if (secondColumnCount < 2) {
            viewHolder.secondP2ImageView.visibility = GONE;
            viewHolder.secondP2TextView.visibility = GONE;
            viewHolder.firstP2ImageView.visibility = VISIBLE;
            viewHolder.firstP2TextView.visibility = VISIBLE;
            viewHolder.thirdP2ImageView.visibility = GONE;
            viewHolder.thirdP2TextView.visibility = GONE;
        } else if (secondColumnCount < 3) {
            viewHolder.secondP2ImageView.visibility = VISIBLE;
            viewHolder.secondP2TextView.visibility = VISIBLE;
            viewHolder.firstP2ImageView.visibility = VISIBLE;
            viewHolder.firstP2TextView.visibility = VISIBLE;
            viewHolder.thirdP2ImageView.visibility = GONE;
            viewHolder.thirdP2TextView.visibility = GONE;
        } else {
            viewHolder.secondP2ImageView.visibility = VISIBLE;
            viewHolder.secondP2TextView.visibility = VISIBLE;
            viewHolder.firstP2ImageView.visibility = VISIBLE;
            viewHolder.firstP2TextView.visibility = VISIBLE;
            viewHolder.thirdP2ImageView.visibility = VISIBLE;
            viewHolder.thirdP2TextView.visibility = VISIBLE;
        }
    }

    /**
     * Count 0 hides the team-one column and 1 to 3 reveal that many slots. A count of 4 or more
     * shows all three slots.
     */
    private fun setTeamOneColumnVisibility(viewHolder: TradeViewHolder, firstColumnCount: Int) {
        if (firstColumnCount < 1) {
            viewHolder.columnTeam1.visibility = GONE;
        } else {
            viewHolder.columnTeam1.visibility = VISIBLE;
        }

        if (firstColumnCount < 2) {
            viewHolder.secondP1ImageView.visibility = GONE;
            viewHolder.secondP1TextView.visibility = GONE;
            viewHolder.firstP1ImageView.visibility = VISIBLE;
            viewHolder.firstP1TextView.visibility = VISIBLE;
            viewHolder.thirdP1ImageView.visibility = GONE;
            viewHolder.thirdP1TextView.visibility = GONE;
        } else if (firstColumnCount < 3) {
            viewHolder.secondP1ImageView.visibility = VISIBLE;
            viewHolder.secondP1TextView.visibility = VISIBLE;
            viewHolder.firstP1ImageView.visibility = VISIBLE;
            viewHolder.firstP1TextView.visibility = VISIBLE;
            viewHolder.thirdP1ImageView.visibility = GONE;
            viewHolder.thirdP1TextView.visibility = GONE;
        } else {
            viewHolder.secondP1ImageView.visibility = VISIBLE;
            viewHolder.secondP1TextView.visibility = VISIBLE;
            viewHolder.firstP1ImageView.visibility = VISIBLE;
            viewHolder.firstP1TextView.visibility = VISIBLE;
            viewHolder.thirdP1ImageView.visibility = VISIBLE;
            viewHolder.thirdP1TextView.visibility = VISIBLE;
        }
    }

    /**
     * Fills the team-two column. bindTradeView has already decided the side. Here,
     * secondColumnCount 0, 1, or 2 and above picks the first, second or third slot, and a later
     * item at 2 or more overwrites the third.
     */
    private fun bindToPlayer2(viewHolder: TradeViewHolder, transactionItem: TransactionItem, secondColumnCount: Int) {
        val player = Helpers.getPlayer(transactionItem.fpId)
        var playerImageView: ImageView;
        var playerTextView: TextView;
        if (secondColumnCount == 0) {
            playerImageView = viewHolder.firstP2ImageView;
            playerTextView = viewHolder.firstP2TextView;
        } else if (secondColumnCount == 1) {
            playerImageView = viewHolder.secondP2ImageView;
            playerTextView = viewHolder.secondP2TextView;
        } else {
            playerImageView = viewHolder.thirdP2ImageView;
            playerTextView = viewHolder.thirdP2TextView;
        }
        if (player != null) {

            playerTextView.text =
                player.first_name.subSequence(0, 1).toString() + ". " + player.last_name + "\n" + transactionItem.playerTeam + " | " + transactionItem.playerPos

            if (player.square_image_url == null || player.square_image_url.length == 0) {
                Picasso.with(context).load("http://images.example/images/photo_missing_square.jpg")
                    .transform(RoundedCornersTransformation(4 * screenDensity.toInt(), 0))
                    .into(playerImageView)
            } else {
                Picasso.with(context).load(player?.square_image_url).transform(RoundedCornersTransformation(4 * screenDensity.toInt(), 0))
                    .into(playerImageView)
            }

        } else {
            Picasso.with(context).cancelRequest(playerImageView)
            playerImageView.setImageDrawable(null)
            playerTextView.text = ""
        }
    }

    /**
     * Fills the team-one column using firstColumnCount, with the same slot mapping as
     * bindToPlayer2: 0, 1, or 2 and above pick the first, second or third slot.
     */
    private fun bindToPlayer1(viewHolder: TradeViewHolder, transactionItem: TransactionItem, firstColumnCount: Int) {
        val player = Helpers.getPlayer(transactionItem.fpId)
        var playerImageView: ImageView;
        var playerTextView: TextView;
        if (firstColumnCount == 0) {
            playerImageView = viewHolder.firstP1ImageView;
            playerTextView = viewHolder.firstP1TextView;
        } else if (firstColumnCount == 1) {
            playerImageView = viewHolder.secondP1ImageView;
            playerTextView = viewHolder.secondP1TextView;
        } else {
            playerImageView = viewHolder.thirdP1ImageView;
            playerTextView = viewHolder.thirdP1TextView;
        }
        if (player != null) {
            playerTextView.text =
                player.first_name.subSequence(0, 1).toString() + ". " + player.last_name + "\n" + transactionItem.playerTeam + " | " + transactionItem.playerPos
            // Image loading matches the other three bind methods. A null or empty URL gets the
            // placeholder, and any other URL gets the player's square image. Both use the
            // density-based rounded corners.
            if (player.square_image_url == null || player.square_image_url.length == 0) {
                Picasso.with(context).load("http://images.example/images/photo_missing_square.jpg")
                    .transform(RoundedCornersTransformation(4 * screenDensity.toInt(), 0))
                    .into(playerImageView)
            } else {
                Picasso.with(context).load(player?.square_image_url).transform(RoundedCornersTransformation(4 * screenDensity.toInt(), 0))
                    .into(playerImageView)
            }
        } else {
            Picasso.with(context).cancelRequest(playerImageView)
            playerImageView.setImageDrawable(null)
            playerTextView.text = ""
        }
    }


    /**
     * Reads the caller's list size on each call. Any change to that list needs the matching notify
     * call on the adapter before the RecyclerView sees it.
     */
    override fun getItemCount(): Int {
        return allTransactionsItem.size
    }


    /**
     * Classifies each entry by the first element of its items array through isTradeType. The size
     * check guards the empty list, and the -1 returned there goes down the add/drop path in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (allTransactionsItem.size > 0) {
            val transactionObject = allTransactionsItem[position]
            val transactionArray = transactionObject.getJSONArray("items")
            if (isTradeType(transactionArray)) {
                return VIEW_TYPE_TRADE
            } else {
                return VIEW_TYPE_ADD_DROP
            }
        }
        return -1
    }

    /**
     * Only the first item decides: code 2 or 3 means trade. A null array, an empty array, or a
     * first element that is not an object gives false, so such entries render as add/drop cards.
     */
    private fun isTradeType(transactionItems: JSONArray?): Boolean {
        val transactionObject = transactionItems?.optJSONObject(0)
        transactionObject?.let {
            val transactionItem = TransactionItem(it)
            if (transactionItem.actionID == 3 || transactionItem.actionID == 2) {
                return true
            } else {
                return false
            }
        }
        return false
    }

    interface TransactionClickListener {
        fun onTransactionClick(itemJSON: JSONObject, position: Int)
    }

    /**
     * Looks up every view of the trade card once, when the holder is created. The bind methods
     * then only reassign text, images and visibility. P1 fields serve column one and P2 fields
     * serve column two, three slots each.
     */
    class TradeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var timeTradeAgoView = view.findViewById<TextView>(R.id.timeTradeAgoView)

        var teamNameP1View = view.findViewById<TextView>(R.id.teamNameP1View)
        var firstP1ImageView = view.findViewById<ImageView>(R.id.firstP1ImageView)
        var firstP1TextView = view.findViewById<TextView>(R.id.firstP1TextView)
        var secondP1ImageView = view.findViewById<ImageView>(R.id.secondP1ImageView)
        var secondP1TextView = view.findViewById<TextView>(R.id.secondP1TextView)
        var thirdP1TextView = view.findViewById<TextView>(R.id.thirdP1TextView)
        var thirdP1ImageView = view.findViewById<ImageView>(R.id.thirdP1ImageView)

        var teamNameP2View = view.findViewById<TextView>(R.id.teamNameP2View)
        var firstP2ImageView = view.findViewById<ImageView>(R.id.firstP2ImageView)
        var firstP2TextView = view.findViewById<TextView>(R.id.firstP2TextView)
        var secondP2ImageView = view.findViewById<ImageView>(R.id.secondP2ImageView)
        var secondP2TextView = view.findViewById<TextView>(R.id.secondP2TextView)
        var thirdP2TextView = view.findViewById<TextView>(R.id.thirdP2TextView)
        var thirdP2ImageView = view.findViewById<ImageView>(R.id.thirdP2ImageView)

        var columnTeam1 = view.findViewById<ConstraintLayout>(R.id.columnTeam1)
        var columnTeam2 = view.findViewById<ConstraintLayout>(R.id.columnTeam2)

    }

    /**
     * Follows the same pattern for the add/drop card. The visibility setters pair the add slots
     * with firstColumn and the drop slots with secondColumn.
     */
    class AddDropViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var timeAgoView = view.findViewById<TextView>(R.id.timeAddAgoView)
        var teamNameView = view.findViewById<TextView>(R.id.teamAddNameView)

        var firstAddImageView = view.findViewById<ImageView>(R.id.firstAddImageView)
        var firstAddTextView = view.findViewById<TextView>(R.id.firstAddTextView)
        var secondAddImageView = view.findViewById<ImageView>(R.id.secondAddImageView)
        var secondAddTextView = view.findViewById<TextView>(R.id.secondAddTextView)
        var thirdAddTextView = view.findViewById<TextView>(R.id.thirdAddTextView)
        var thirdAddImageView = view.findViewById<ImageView>(R.id.thirdAddImageView)

        var firstDropImageView = view.findViewById<ImageView>(R.id.firstDropImageView)
        var firstDropTextView = view.findViewById<TextView>(R.id.firstDropTextView)
        var secondDropImageView = view.findViewById<ImageView>(R.id.secondDropImageView)
        var secondDropTextView = view.findViewById<TextView>(R.id.secondDropTextView)
        var thirdDropTextView = view.findViewById<TextView>(R.id.thirdDropTextView)
        var thirdDropImageView = view.findViewById<ImageView>(R.id.thirdDropImageView)

        var firstColumn = view.findViewById<ConstraintLayout>(R.id.firstColumn)
        var secondColumn = view.findViewById<ConstraintLayout>(R.id.secondColumn)
    }
}
