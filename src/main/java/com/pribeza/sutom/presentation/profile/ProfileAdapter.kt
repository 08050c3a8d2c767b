/*
 * Shows a profile screen as one RecyclerView list built from a fixed list of ProfileListItem rows:
 * title, profile card, statistics tile, action bar, subtitles, and finished or unfinished history
 * games. getItemViewType turns each row's subtype into an int constant. onCreateViewHolder builds
 * the matching holder from that int, and onBindViewHolder picks a bind by holder type and casts
 * data[position] back to the subtype it expects. The three methods must agree on every subtype.
 * The holders' click handlers open settings or navigate from the profile destination to edit
 * profile, daily stats, a finished game's preview or an unfinished game's replay.
 */
package com.pribeza.sutom.presentation.profile

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.pribeza.sutom.databinding.ProfileActionBarItemBinding
import com.pribeza.sutom.databinding.ProfileItemBinding
import com.pribeza.sutom.databinding.SubtitleItemViewBinding
import com.pribeza.sutom.databinding.TitleItemViewBinding
import com.pribeza.sutom.presentation.components.HistoryCompletedItemView
import com.pribeza.sutom.presentation.components.HistoryToCompleteItemView
import com.pribeza.sutom.presentation.components.HorizontalStatsTileView
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import com.pribeza.sutom.presentation.profile.model.ProfileListItem
import com.pribeza.sutom.presentation.profile.model.ProfileListItem.CompletedItem
import com.pribeza.sutom.presentation.profile.model.ProfileListItem.ProfileActionBarItem
import com.pribeza.sutom.presentation.profile.model.ProfileListItem.ProfileItem
import com.pribeza.sutom.presentation.profile.model.ProfileListItem.StatisticsItem
import com.pribeza.sutom.presentation.profile.model.ProfileListItem.SubtitleItem
import com.pribeza.sutom.presentation.profile.model.ProfileListItem.TitleItem
import com.pribeza.sutom.presentation.profile.model.ProfileListItem.ToCompleteItem
import com.pribeza.sutom.presentation.profile.model.toCompletedGameUIModel
import com.pribeza.sutom.presentation.profile.model.toHistoryToCompleteUIModel
import com.pribeza.sutom.presentation.profile.model.toStatsTile
import com.pribeza.sutom.presentation.settings.SettingsActivity
import com.pribeza.sutom.utils.formatDateMonth
import com.pribeza.sutom.utils.navigateSafe

@StabilityInferred(parameters = 0)
class ProfileAdapter(
    private val data: List<ProfileListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is always a value returned by getItemViewType; the else branch throws for any int
     * that is not one of the seven constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE_ITEM -> {
                val view = TitleItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                TitleViewHolder(
                    view
                )
            }
            PROFILE_ITEM -> {
                val view = ProfileItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ProfileViewHolder(
                    view
                )
            }

            STATISTICS_ITEM -> {
                // Views built in code have no XML layout params, so full width and content height
                // are set here; the same applies to the two history views below.
                val view = HorizontalStatsTileView(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                StatisticsViewHolder(
                    view
                )
            }

            PROFILE_ACTION_BAR_ITEM -> {
                val view = ProfileActionBarItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ProfileActionBarViewHolder(
                    view
                )
            }

            SUBTITLE_ITEM -> {
                val view = SubtitleItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SubtitleViewHolder(
                    view
                )
            }

            HISTORY_COMPLETED_ITEM -> {
                val view = HistoryCompletedItemView(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                HistoryCompletedViewHolder(
                    view
                )
            }

            HISTORY_TO_COMPLETE_ITEM -> {
                val view = HistoryToCompleteItemView(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                HistoryToCompleteViewHolder(
                    view
                )
            }
            else -> throw RuntimeException("This should not happen")
        }
    }

    /**
     * The casts depend on getItemViewType and onCreateViewHolder pairing each subtype with its
     * holder; a mismatch would throw ClassCastException. The action bar row is the only one bound
     * without its item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                holder.bind(data[position] as ProfileListItem.TitleItem)
            }
            is ProfileViewHolder -> {
                holder.bind(data[position] as ProfileListItem.ProfileItem)
            }
            is StatisticsViewHolder -> {
                holder.bind(data[position] as ProfileListItem.StatisticsItem)
            }
            is ProfileActionBarViewHolder -> {
                holder.bind()
            }
            is SubtitleViewHolder -> {
                holder.bind(data[position] as ProfileListItem.SubtitleItem)
            }
            is HistoryCompletedViewHolder -> {
                // isLast is true only for the final row. For example, with 10 rows, position 9
                // gives 9 + 1 == 10, so that row hides its divider.
                holder.bind(data[position] as ProfileListItem.CompletedItem, position + 1 == itemCount)
            }
            is HistoryToCompleteViewHolder -> {
                holder.bind(data[position] as ProfileListItem.ToCompleteItem, position + 1 == itemCount)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, and the compiler accepts that only because every
        // ProfileListItem subtype is listed. A new subtype needs a constant, a holder case in
        // onCreateViewHolder and a branch in onBindViewHolder.
        return when (data[position]) {
            is TitleItem -> TITLE_ITEM
            is ProfileItem -> PROFILE_ITEM
            is StatisticsItem -> STATISTICS_ITEM
            is ProfileActionBarItem -> PROFILE_ACTION_BAR_ITEM
            is SubtitleItem -> SUBTITLE_ITEM
            is CompletedItem -> HISTORY_COMPLETED_ITEM
            is ToCompleteItem -> HISTORY_TO_COMPLETE_ITEM
        }
    }

    @StabilityInferred(parameters = 0)
    class TitleViewHolder(private val titleItemViewBinding: TitleItemViewBinding) : RecyclerView.ViewHolder(titleItemViewBinding.root) {

        /**
         * These getters read the binding on each access instead of caching the view.
         */
        private val titleTextView: AppCompatTextView get() =  titleItemViewBinding.titleMessage
        private val settingsIcon: AppCompatImageView get() =  titleItemViewBinding.settingsIcon

        fun bind(titleItem: TitleItem) {
            titleTextView.text = titleItem.title
            // Setting the listener again on each bind replaces whatever a recycled holder had
            // before.
            settingsIcon.setOnClickListener {
                SettingsActivity.launch(it.context)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class ProfileViewHolder(private val profileItemBinding: ProfileItemBinding) : RecyclerView.ViewHolder(profileItemBinding.root) {

        private val profilePictureTextView: AppCompatTextView get() =  profileItemBinding.profilePicture
        private val usernameTextView: AppCompatTextView get() =  profileItemBinding.username
        private val bioTextView: AppCompatTextView get() =  profileItemBinding.bioTextView
        private val followingCount: AppCompatTextView get() =  profileItemBinding.followingCount
        private val followersCount: AppCompatTextView get() =  profileItemBinding.followersCount
        private val editProfileButton: AppCompatTextView get() =  profileItemBinding.editProfileButton

        /**
         * Fills the profile card from the item; each click handler is reassigned on every bind.
         */
        fun bind(titleItem: ProfileItem) {
            profilePictureTextView.text = titleItem.profileEmoji

            // When iconShapeId or iconShapeColor is null, that step is skipped and the view keeps
            // the background or tint it already has.
            titleItem.iconShapeId?.let {
                profilePictureTextView.setBackgroundResource(it)
            }

            titleItem.iconShapeColor?.let {
                profilePictureTextView.backgroundTintList = ColorStateList.valueOf(it)
            }

            usernameTextView.text = titleItem.name
            bioTextView.text = titleItem.bio
            // The counts are turned into strings first, because TextView's setText with an Int
            // argument treats the number as a string resource id.
            followingCount.text = titleItem.followingCount.toString()
            followersCount.text = titleItem.followersCount.toString()
            editProfileButton.setOnClickListener {
                // The nav controller is looked up from the clicked view, so navigation uses the
                // graph that hosts this list.
                Navigation.findNavController(it).navigateSafe(ProfileFragmentDirections.actionProfileToEditProfile())
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class StatisticsViewHolder(private val statsTileView: HorizontalStatsTileView) : RecyclerView.ViewHolder(statsTileView) {

        /**
         * The item is converted to a stats tile with the view's context and passed to the view's
         * initItem.
         */
        fun bind(statsItem: StatisticsItem) {
            statsTileView.initItem(statsItem.toStatsTile(statsTileView.context))
        }
    }

    @StabilityInferred(parameters = 0)
    class ProfileActionBarViewHolder(private val profileActionBarBinding: ProfileActionBarItemBinding) : RecyclerView.ViewHolder(profileActionBarBinding.root) {

        private val button1: FrameLayout get() =  profileActionBarBinding.button1
        private val button2: FrameLayout get() =  profileActionBarBinding.button2
        private val button4: FrameLayout get() =  profileActionBarBinding.button4
        private val button5: FrameLayout get() =  profileActionBarBinding.button5

        /**
         * Only button1 gets a click listener here, and it calls navigate directly to open the
         * daily stats destination.
         */
        fun bind() {
            button1.setOnClickListener {
                Navigation.findNavController(it).navigate(ProfileFragmentDirections.actionProfileToDailyStats())
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class SubtitleViewHolder(private val subtitleItemViewBinding: SubtitleItemViewBinding) : RecyclerView.ViewHolder(subtitleItemViewBinding.root) {

        private val titleTextView: AppCompatTextView get() =  subtitleItemViewBinding.titleTextView

        fun bind(titleItem: SubtitleItem) {
            titleTextView.text = titleItem.title
        }
    }

    @StabilityInferred(parameters = 0)
    class HistoryCompletedViewHolder(private val historyItemView: HistoryCompletedItemView) : RecyclerView.ViewHolder(historyItemView) {
        fun bind(historyItem: CompletedItem, isLast: Boolean) {
            // The divider is hidden on the last row and shown on every other row, using the flag
            // from onBindViewHolder.
            historyItemView.initItem(historyItem.toCompletedGameUIModel())
            historyItemView.showDivider(!isLast)
            historyItemView.setOnClickListener {
                // The click copies the item's fields into a HistoryPreviewUIModel for the history
                // destination; wordList is serialized to a JSON string with Gson so it travels as
                // a single string field.
                Navigation.findNavController(it).navigateSafe(
                    ProfileFragmentDirections.actionProfileToHistory(
                        HistoryPreviewUIModel(
                            word = historyItem.word,
                            wordList = Gson().toJson(historyItem.wordList),
                            success = historyItem.success,
                            gameDuration = historyItem.gameDuration,
                            date = historyItem.date,
                            lang = historyItem.lang
                        )
                    )
                )
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class HistoryToCompleteViewHolder(private val historyItemView: HistoryToCompleteItemView) : RecyclerView.ViewHolder(historyItemView) {
        fun bind(toCompleteItem: ToCompleteItem, isLast: Boolean) {
            historyItemView.initItem(toCompleteItem.toHistoryToCompleteUIModel())
            historyItemView.showDivider(!isLast)
            historyItemView.setOnClickListener {
                // An analytics event with the month-formatted date is logged before navigating.
                // languageIndex sends the language enum's ordinal, so the receiving screen depends
                // on the enum's declaration order.
                Firebase.analytics.logEvent("HistoryToComplete_selected", Bundle().apply { putString("date", toCompleteItem.date.formatDateMonth()) })
                Navigation.findNavController(historyItemView).navigateSafe(ProfileFragmentDirections.actionProfileToHistoryGame(date = toCompleteItem.date, languageIndex = toCompleteItem.language.ordinal))
            }
        }
    }

    /**
     * View type ids used only inside this adapter; any values work as long as each is distinct.
     */
    companion object {
        private const val TITLE_ITEM = 0
        private const val PROFILE_ITEM = 1
        private const val STATISTICS_ITEM = 2
        private const val PROFILE_ACTION_BAR_ITEM = 3
        private const val SUBTITLE_ITEM = 4
        private const val HISTORY_COMPLETED_ITEM = 5
        private const val HISTORY_TO_COMPLETE_ITEM = 6
    }
}
