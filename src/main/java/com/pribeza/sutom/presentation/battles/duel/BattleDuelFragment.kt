/*
 * Shows a read-only duel result screen with one DuelInfoView row per player, built from the
 * DuelDisplayInfo array passed as a navigation argument. onCreateView inflates the binding and
 * then calls initView, because every view accessor here reads through the binding. initView makes
 * the back icon pop the navigation stack. It then starts a coroutine that reads the current game
 * style and fills each row's texts and word grid.
 */
package com.pribeza.sutom.presentation.battles.duel

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.databinding.FragmentBattleDuelBinding
import com.pribeza.sutom.presentation.components.DuelInfoView
import com.pribeza.sutom.presentation.components.MotusWord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class BattleDuelFragment : Fragment() {

    private var _binding: FragmentBattleDuelBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val args: BattleDuelFragmentArgs by navArgs()

    private val gameStyleRepository: GameStyleRepository by inject()

    private val backIcon get() = binding.backIcon

    private val title get() = binding.titleMessage

    private val infoLayout get() = binding.infoLayout


    /**
     * Holds one player's row data; being Parcelable is what lets BattleDuelFragmentArgs put an
     * array of these into a Bundle.
     */
    @Parcelize
    data class DuelDisplayInfo(
        val playerIcon: String,
        val playerName: String,
        val time: String,
        val score: String,
        val wordList: List<MotusWord>,
    ) : Parcelable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBattleDuelBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        backIcon.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }

        lifecycleScope.launch {
            // Clearing the container first keeps the rows one for one with displayInfoList, in the
            // same order.
            infoLayout.removeAllViews()

            args.displayInfoList.forEach { info ->
                val duelInfoView = DuelInfoView(requireContext()).apply {
                    playerIcon.text = info.playerIcon
                    playerName.text = info.playerName
                    time.text = info.time
                    score.text = info.score

                    // first() suspends until the style flow emits and keeps only that value, so
                    // later style changes do not restyle this screen; the repository is asked once
                    // per row.
                    motusLayout.setStyle(gameStyleRepository.getGameStyle().first())
                    // The trailing lambda is an empty callback, so the grid triggers nothing here.
                    motusLayout.setMotusWordList(info.wordList) {}
                }
                infoLayout.addView(duelInfoView)
            }
        }
    }
}
