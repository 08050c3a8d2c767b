/*
 * Shows a mixed list of four kinds of row in a RecyclerView: an actions panel, battle cards,
 * section subtitles and a prompt to turn on notifications. getItemViewType maps each sealed
 * HomeBattleItem subtype to an int constant. onCreateViewHolder turns that int into the matching
 * inflated binding and holder, and onBindViewHolder casts the holder back to fill it. ListAdapter
 * with the DiffUtil callback below works out row changes whenever a new list is submitted,
 * matching rows by id. Clicks that don't depend on the row's data are wired once per holder, while
 * a battle click is rewired on every bind.
 */
package com.pribeza.sutom.presentation.battles

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.BattleActionsItemBinding
import com.pribeza.sutom.databinding.BattleNotificationItemBinding
import com.pribeza.sutom.databinding.BattleSubtitleItemBinding
import com.pribeza.sutom.databinding.HomeBattleItemBinding
import com.pribeza.sutom.presentation.components.getShapeById

class HomeBattleAdapter(
    private val battleActionsListener: BattleActionsListener,
    private val onNotificationClicked: () -> Unit,
    private val onBattleClicked: (String, HomeBattleItem.BattleItem.ActionButton.Type) -> Unit,
) :
    ListAdapter<HomeBattleAdapter.HomeBattleItem, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<HomeBattleItem>() {
        override fun areItemsTheSame(
            oldItem: HomeBattleItem,
            newItem: HomeBattleItem,
        ): Boolean {
            // Identity rests only on id, so two different subtypes that share an id count as the
            // same row, and only the contents check then tells them apart.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: HomeBattleItem,
            newItem: HomeBattleItem,
        ): Boolean {
            // Data-class equality decides first. For ActionsItem it already covers id,
            // availableFriends and isLookingForOpponent, so a change in the friend list alone also
            // triggers a rebind. The trailing clause only adds checks when both rows are
            // ActionsItem, and passes for every other pair.
            return oldItem == newItem &&
                    (oldItem !is HomeBattleItem.ActionsItem || newItem !is HomeBattleItem.ActionsItem ||
                            (oldItem.id == newItem.id &&
                                    oldItem.isLookingForOpponent == newItem.isLookingForOpponent))
        }
    }) {

    // The view-type codes tie getItemViewType to onCreateViewHolder. Both must use the same
    // mapping, or onCreateViewHolder reaches its throwing branch.
    companion object {
        private const val ACTIONS = 0
        private const val BATTLE = 1
        private const val SUBTITLE = 2
        private const val NOTIFICATION = 3
    }

    // Each subtype overrides id, which the diff callback uses as row identity. Ids should
    // therefore differ across rows of one submitted list.
    sealed class HomeBattleItem(open val id: String) {
        data class ActionsItem(
            override val id: String,
            val availableFriends: List<FriendItem>,
            val isLookingForOpponent: Boolean,
        ) : HomeBattleItem(id) {
            /**
             * The shown holder never reads FriendItem, but its values still take part in
             * ActionsItem equality and so in the diff.
             */
            data class FriendItem(val playerId: String, val name: String, val icon: String)
        }

        data class BattleItem(
            override val id: String,
            val battleId: String,
            val title: String,
            val player1Icon: String,
            val player1Name: String,
            val player1Score: String,
            val player2Icon: String,
            val player2Name: String,
            val player2Score: String,
            val actionButton: ActionButton,
        ) : HomeBattleItem(id) {
            /**
             * type is passed back through onBattleClicked so the caller can tell starting a battle
             * from resuming one. text is only displayed.
             */
            data class ActionButton(val type: Type, val text: String) {
                enum class Type {
                    PLAY, CONTINUE
                }
            }
        }

        data class SubtitleItem(override val id: String, val title: String) : HomeBattleItem(id)
        data class NotificationItem(override val id: String) : HomeBattleItem(id)
    }

    // Inflation uses attachToRoot false because RecyclerView attaches the row view itself.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ACTIONS -> {
                val binding = BattleActionsItemBinding.inflate(inflater, parent, false)
                ActionsViewHolder(binding, battleActionsListener)
            }

            BATTLE -> {
                val binding = HomeBattleItemBinding.inflate(inflater, parent, false)
                BattleViewHolder(binding, onBattleClicked)
            }

            SUBTITLE -> {
                val binding = BattleSubtitleItemBinding.inflate(inflater, parent, false)
                SubtitleViewHolder(binding)
            }

            NOTIFICATION -> {
                val binding = BattleNotificationItemBinding.inflate(inflater, parent, false)
                NotificationViewHolder(binding, onNotificationClicked)
            }

            else -> throw RuntimeException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast is sound only because getItemViewType picked the holder class from the same
        // item at this position. The when is exhaustive because HomeBattleItem is sealed.
        when (val item = getItem(position)) {
            is HomeBattleItem.ActionsItem -> (holder as ActionsViewHolder).bind(item)
            is HomeBattleItem.BattleItem -> (holder as BattleViewHolder).bind(item)
            is HomeBattleItem.SubtitleItem -> (holder as SubtitleViewHolder).bind(item)
            is HomeBattleItem.NotificationItem -> (holder as NotificationViewHolder).bind(item)
        }
    }

    // Adding a HomeBattleItem subtype makes this when and the one in onBindViewHolder fail to
    // compile until both handle it. onCreateViewHolder also needs a branch for it.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HomeBattleItem.ActionsItem -> ACTIONS
        is HomeBattleItem.BattleItem -> BATTLE
        is HomeBattleItem.SubtitleItem -> SUBTITLE
        is HomeBattleItem.NotificationItem -> NOTIFICATION
    }

    interface BattleActionsListener {
        fun onFindBattleClicked()

        fun onCreateGroupClicked()

        fun onInviteFriendClicked()
    }

    // Holds the find, create-group and invite buttons. Their listeners don't depend on the bound
    // item, so they are set once at creation.
    class ActionsViewHolder(
        private val binding: BattleActionsItemBinding,
        battleActionsListener: BattleActionsListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val findBattleButton: ConstraintLayout = binding.findBattleButton
        private val battleFindTitle: AppCompatTextView = binding.battleFindTitle
        private val battleFindSubtitle: AppCompatTextView = binding.battleFindSubtitle
        private val rocket: AppCompatTextView = binding.rocket
        private val loader: ProgressBar = binding.loader
        private val createGroupButton: AppCompatTextView = binding.createGroupButton
        private val inviteFriendButton: AppCompatTextView = binding.inviteFriendButton

        init {
            findBattleButton.setOnClickListener { battleActionsListener.onFindBattleClicked() }
            createGroupButton.setOnClickListener { battleActionsListener.onCreateGroupClicked() }
            inviteFriendButton.setOnClickListener { battleActionsListener.onInviteFriendClicked() }
        }

        fun bind(actionsItem: HomeBattleItem.ActionsItem) {
            // Both branches set all four views, so a recycled holder never keeps the previous
            // row's search state. The rocket becomes INVISIBLE rather than GONE, which keeps its
            // layout space while the loader shows.
            if (actionsItem.isLookingForOpponent) {
                battleFindTitle.text = itemView.context.getString(R.string.battle_finding_title)
                battleFindSubtitle.text = itemView.context.getString(R.string.battle_finding_subtitle)
                rocket.visibility = View.INVISIBLE
                loader.visibility = View.VISIBLE
            } else {
                battleFindTitle.text = itemView.context.getString(R.string.battle_find_title)
                battleFindSubtitle.text = itemView.context.getString(R.string.battle_find_subtitle)
                rocket.visibility = View.VISIBLE
                loader.visibility = View.GONE
            }
        }
    }

    class BattleViewHolder(
        private val binding: HomeBattleItemBinding,
        private val onBattleClicked: (String, HomeBattleItem.BattleItem.ActionButton.Type) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val titleTextView: AppCompatTextView = binding.titleTextView
        private val player1Icon: AppCompatTextView = binding.player1Icon
        private val player1Name: AppCompatTextView = binding.player1Name
        private val player1Score: AppCompatTextView = binding.player1Score
        private val player2Icon: AppCompatTextView = binding.player2Icon
        private val player2Name: AppCompatTextView = binding.player2Name
        private val player2Score: AppCompatTextView = binding.player2Score
        private val actionButton: AppCompatTextView = binding.actionButton

        /**
         * Every bind resets the text and the circle background tinted with R.color.yellow for both
         * players. This keeps a recycled card from showing an older battle's values.
         */
        fun bind(battleItem: HomeBattleItem.BattleItem) {
            titleTextView.text = battleItem.title
            player1Icon.text = battleItem.player1Icon
            player1Icon.setBackgroundResource(getShapeById("circle.fill"))
            player1Icon.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.yellow))
            player1Name.text = battleItem.player1Name
            player1Score.text = battleItem.player1Score
            player2Icon.text = battleItem.player2Icon
            player2Icon.setBackgroundResource(getShapeById("circle.fill"))
            player2Icon.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.yellow))
            player2Name.text = battleItem.player2Name
            player2Score.text = battleItem.player2Score
            actionButton.text = battleItem.actionButton.text

            // The listener is replaced on each bind because it captures this item's battleId and
            // button type. If it were set once in init, a recycled view would report the battle it
            // first showed.
            itemView.setOnClickListener {
                onBattleClicked.invoke(battleItem.battleId, battleItem.actionButton.type)
            }
        }
    }

    // Only shows the section title. It has no click handling.
    class SubtitleViewHolder(private val binding: BattleSubtitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val subtitleTextView: AppCompatTextView = binding.subtitleTextView

        fun bind(subtitleItem: HomeBattleItem.SubtitleItem) {
            subtitleTextView.text = subtitleItem.title
        }
    }

    class NotificationViewHolder(
        private val binding: BattleNotificationItemBinding,
        onNotificationClicked: () -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The callback takes no item data, so it is attached once for the life of the holder.
         */
        init {
            binding.activateNotificationsButton.setOnClickListener { onNotificationClicked() }
        }

        /**
         * The notificationItem argument isn't read. Each bind sets the same icon, the same string
         * and white text on the button's inner views.
         */
        fun bind(notificationItem: HomeBattleItem.NotificationItem) {
            binding.activateNotificationsButton.let { button ->
                button.buttonIcon.setImageResource(R.drawable.ic_notifications)
                button.buttonText.text =
                    button.context.getString(R.string.battle_notification_button)
                button.buttonText.setTextColor(Color.WHITE)
            }
        }
    }
}
