/*
 * Shows one finished game from the history: the background, the word and win/loss card, the
 * elapsed time, the replayed guess grid in the current game style, and the day as a title.
 * onCreateView inflates the binding and starts one coroutine that fills these views. That
 * coroutine fetches that day's word through HistoryGameManager; if the result carries a
 * partnership, it shows a suggestion panel and a daily theme button. The button's state comes from
 * getThemeButtonState and its dialog from displayThemeDialog. Accepting the theme runs
 * updateGameStyle, which both stores the style and restyles the grid.
 */
package com.pribeza.sutom.presentation.history

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import coil.load
import com.google.gson.Gson
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.toDailyWordDataModel
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.databinding.FragmentHistoryBinding
import com.pribeza.sutom.domain.BackgroundPickerInteractor
import com.pribeza.sutom.domain.HistoryGameManager
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.ResultCardView
import com.pribeza.sutom.presentation.components.SuggestionView
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeDialog
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView.ThemeButtonState
import com.pribeza.sutom.presentation.mapper.toTheme
import com.pribeza.sutom.utils.WordUtils
import com.pribeza.sutom.utils.formatMonthDay
import com.pribeza.sutom.utils.parseDate
import com.pribeza.sutom.utils.parseISODate
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class HistoryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that window.
     */
    private var _binding: FragmentHistoryBinding? = null

    private val args: HistoryFragmentArgs by navArgs()

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView. Every view
     * getter below reads through it, so the same window applies to them.
     */
    private val binding get() = _binding!!

    private val gameStyleRepository by inject<GameStyleRepository>()

    private val gameInteractor by inject<HistoryGameManager>()

    private val backgroundPickerInteractor by inject<BackgroundPickerInteractor>()

    private val backgroundImage get() = binding.backgroundImage

    private val backIcon get() = binding.backIconLayout

    private val titleMessage get() = binding.titleMessage

    private val timerTextView get() = binding.timer

    private val motusLayout get() = binding.motusLayout

    private val resultCardView get() = binding.resultCardView

    private val suggestionView: SuggestionView get() = binding.suggestionView

    private val suggestionTitle get() = binding.suggestionView.suggestionTitle

    private val suggestionInfoView get() = binding.suggestionView.suggestionInfo

    private val suggestionButton get() = binding.suggestionView.suggestionButton

    /**
     * Internal rather than private so HistoryFragmentOnCreateViewClosure1x2x1 can show and
     * configure it.
     */
    internal val dailyThemeView: DailyThemeView get() = binding.dailyThemeView

    private val dailyThemeDialogLayout: FrameLayout get() = binding.dailyThemeDialogLayout

    private val dailyThemeDialog: DailyThemeDialog get() = binding.dailyThemeDialog

    @SuppressLint("SimpleDateFormat")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        // lifecycleScope follows the fragment's lifecycle, so this work is cancelled when the
        // fragment is destroyed. The views are filled in as the coroutine runs, after root has
        // already been returned.
        lifecycleScope.launch {
            // Takes only the current selection. A null URL leaves backgroundImage unchanged.
            backgroundPickerInteractor.getSelectedBackgroundUrl().first()?.let { url ->
                backgroundImage.load(url)
            }
            resultCardView.initItem(
                ResultCardView.ResultItem(
                    word = args.historyPreviewUIModel.word,
                    win = args.historyPreviewUIModel.success
                )
            )
            // -1 marks a game with no recorded duration; the timer view is then left as inflated.
            args.historyPreviewUIModel.gameDuration.let { timeInMills ->
                if (timeInMills != -1L) {
                    // Under one hour the hours field is dropped: 125_000 ms prints 02:05, while
                    // 3_725_000 ms prints 01:02:05.
                    val pattern = if (timeInMills < 3_600_000L) "mm:ss" else "HH:mm:ss"
                    val localDateFormat = SimpleDateFormat(pattern)
                    // The value is a duration, so it must not be shifted by the local time zone
                    localDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    // SimpleDateFormat.format treats the Long as epoch milliseconds; in UTC, that
                    // instant's clock fields equal the duration.
                    val formattedTime = localDateFormat.format(timeInMills)
                    timerTextView.text = formattedTime
                }
            }
            // Registered before the word fetch, so the back button works even if everything below
            // fails.
            initOnClicks()
            // Any exception in this block, not only a failed date parse, reruns the whole sequence
            // with parseISODate. That means getWord may be called twice.
            try {
                var model: DailyWordDataModel? = null
                val date = parseDate(args.historyPreviewUIModel.date)
                val responseResult =
                    gameInteractor.getWord(
                        LanguageRepositoryImpl.SutomLanguage.values().first { it.key == args.historyPreviewUIModel.lang },
                        date
                    )
                // A failed result leaves model null. The suggestion panel and theme button are
                // then skipped, but the grid is still drawn.
                if (responseResult.isSuccess) {
                    model = responseResult.getOrNull()?.toDailyWordDataModel()
                }
                model?.partnership?.let { partnership ->
                    if (partnership.title.isNotBlank()) {
                        showSuggestionInfo(partnership)
                    }
                }

                model?.apply {
                    // launch resolves to the outer coroutine's scope, not to model. The theme
                    // state lookup runs as a child coroutine, so the grid setup below does not
                    // wait for it.
                    launch {
                        dailyThemeView.init(getThemeButtonState(this@apply))
                        dailyThemeView.onViewClick = {
                            displayThemeDialog(this@apply)
                        }
                    }
                }

                // first() takes the style that is current at this moment. Later selections made
                // through updateGameStyle restyle the grid directly.
                val gameStyle = gameStyleRepository.getGameStyle().first()
                motusLayout.setStyle(gameStyle)
                // wordList holds the guesses as JSON. The TypeToken subclass keeps the
                // List<MotusWord> element type for Gson, and addMissingLines pads the grid to six
                // rows.
                motusLayout.setMotusWordList(list = Gson().fromJson<List<MotusWord>>(
                    args.historyPreviewUIModel.wordList,
                    HistoryFragmentOnCreateViewClosure1x3().type
                ).addMissingLines(),
                    onWordSet = {})
                titleMessage.text = date.formatMonthDay()
            } catch (e: Exception) {
                // Fall back to dates stored in ISO format
                try {
                    val date = parseISODate(args.historyPreviewUIModel.date)
                    val responseResult =
                        gameInteractor.getWord(
                            LanguageRepositoryImpl.SutomLanguage.values().first { it.key == args.historyPreviewUIModel.lang },
                            date
                        )
                    var model: DailyWordDataModel? = null
                    if (responseResult.isSuccess) {
                        model = responseResult.getOrNull()?.toDailyWordDataModel()
                    }
                    model?.partnership?.let { partnership ->
                        showSuggestionInfo(partnership)
                    }
                    model?.apply {
                        launch {
                            dailyThemeView.init(getThemeButtonState(this@apply))
                            dailyThemeView.onViewClick = {
                                displayThemeDialog(this@apply)
                            }
                        }
                    }
                    val gameStyle = gameStyleRepository.getGameStyle().first()
                    motusLayout.setStyle(gameStyle)
                    motusLayout.setMotusWordList(list = Gson().fromJson<List<MotusWord>>(
                        args.historyPreviewUIModel.wordList,
                        HistoryFragmentOnCreateViewClosure1x3().type
                    ).addMissingLines(),
                        onWordSet = {})
                    titleMessage.text = date.formatMonthDay()
                } catch (e: Exception) {
                }
            }
        }

        return binding.root
    }

    /**
     * Requires partnership, its gridSet and a non-null toTheme result; if any is missing, this
     * throws NullPointerException. Both buttons hide the overlay, but only Yes changes the style.
     */
    internal fun displayThemeDialog(model: DailyWordDataModel) {
        val gridSet = model.partnership!!.gridSet!!
        dailyThemeDialogLayout.isVisible = true
        dailyThemeDialog.setValues(
            theme = gridSet.toTheme()!!,
            onNoButtonClicked = {
                dailyThemeDialogLayout.isVisible = false
            },
            onYesButtonClicked = {
                dailyThemeDialogLayout.isVisible = false
                CoroutineScope(lifecycleScope.coroutineContext).launch {
                    updateGameStyle(model)
                }
            }
        )
    }

    /**
     * Stores the selection first, then restyles the visible grid so the change shows without
     * reloading. Needs the same non-null partnership and gridSet as displayThemeDialog.
     */
    internal suspend fun updateGameStyle(model: DailyWordDataModel) {
        val gridSet = model.partnership!!.gridSet!!
        gameStyleRepository.selectStyle(gridSet = gridSet)
        motusLayout.setStyle(gridSet.toStyle())
    }

    /**
     * Returns null when there is no gridSet, or when the state cannot be computed. Otherwise it
     * compares the stored current style with the partnership's colors and checks ownership.
     */
    internal suspend fun getThemeButtonState(model: DailyWordDataModel): ThemeButtonState? {
        val gridSet = model.partnership?.gridSet ?: return null
        // A failing ownership check counts as not owned, so it yields LOCKED rather than an error.
        val isOwn = runCatching { gameStyleRepository.ownsGameStyle(gridSet.colors.id) }.getOrDefault(false)
        val currentStyle = gameStyleRepository.getGameStyle().first()
        return runCatching {
            // Order matters: a style already in use is ENABLED even if it is not owned. Example: a
            // different current id, not owned, cost 50 gives LOCKED(50); a different current id
            // that is owned gives UNLOCKED.
            when {
                currentStyle.id == gridSet.colors.id -> ThemeButtonState.ENABLED
                !isOwn -> ThemeButtonState.LOCKED(gridSet.colors.cost)
                else -> ThemeButtonState.UNLOCKED
            }
        }.getOrNull()
    }

    private fun initOnClicks() {
        backIcon.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }
    }

    /**
     * Fills the suggestion panel from the partnership. Its button opens partnership.link with
     * ACTION_VIEW, letting the system choose the app that handles it.
     */
    private fun showSuggestionInfo(partnership: DailyWordDataModel.Partnership) {
        suggestionView.isVisible = true
        suggestionTitle.text = partnership.title
        suggestionInfoView.text = partnership.description
        partnership.cta.also { button ->
            suggestionButton.text = button
        }
        suggestionButton.setOnClickListener {
            Intent(Intent.ACTION_VIEW).apply {
                this.data = Uri.parse(partnership.link)
            }.also(::startActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not retained; binding must
        // not be read after this.
        _binding = null
    }
}

// Pads a non-empty history up to six lines with empty words of the same length.
fun List<MotusWord>.addMissingLines(): List<MotusWord> {
    // An empty list has no first word to take a length from, so it is returned as is.
    if (this.isEmpty()) {
        return this
    }
    val result = this.toMutableList()
    // repeat with a zero or negative count does nothing, so a list of six or more comes back
    // unchanged. Four 5-letter guesses gain two empty 5-letter words.
    repeat(6 - this.size) {
        result.add(WordUtils.createEmptyWord(this[0].word.size))
    }
    return result
}
