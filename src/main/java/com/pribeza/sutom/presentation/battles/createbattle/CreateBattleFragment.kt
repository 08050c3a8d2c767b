/*
 * Collects a battle name and a list of friend ids, validates both, and returns them to the
 * previous screen as a fragment result. The players row opens the friend picker. That picker's
 * result, keyed FriendsBattleFragment, replaces the stored ids and relabels the row. The create
 * button then publishes a CreateBattleInfo under REQUEST_KEY and pops the back stack.
 */
package com.pribeza.sutom.presentation.battles.createbattle

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.Navigation

import com.google.android.material.snackbar.Snackbar
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentCreateBattleBinding
import com.pribeza.sutom.presentation.components.NavigationItemView
import com.pribeza.sutom.presentation.components.SpinnerItemView
import com.pribeza.sutom.presentation.components.SutomInput
import com.pribeza.sutom.utils.navigateSafe

import kotlinx.parcelize.Parcelize

class CreateBattleFragment : Fragment() {

    /**
     * Parcelable so it can travel inside the result Bundle under EXTRA_CREATE_BATTLE_INFO.
     */
    @Parcelize
    data class CreateBattleInfo(val name: String, val friendIds: List<String>) : Parcelable

    companion object {
        const val REQUEST_KEY = "CreateBattleFragment"
        const val EXTRA_CREATE_BATTLE_INFO = "EXTRA_CREATE_BATTLE_INFO"
    }

    private var _binding: FragmentCreateBattleBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val backIcon: AppCompatImageView get() = binding.backIcon
    private val input: SutomInput get() = binding.input
    private val players: NavigationItemView get() = binding.players
    private val language: SpinnerItemView get() = binding.language
    private val difficulty: SpinnerItemView get() = binding.difficulty
    private val createBattleButton: AppCompatTextView get() = binding.createBattleButton

    /**
     * Ids from the last friend-picker result; it stays empty until one arrives, and while empty it
     * blocks creation.
     */
    private val playerIds = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateBattleBinding.inflate(inflater, container, false)

        initView()
        initViewModel()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun initView() = with(binding) {
        backIcon.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }

        players.apply {
            // Placeholder label until a friend-picker result replaces it.
            setText(getString(R.string.battle_no_friends), R.color.black)
            setOnClickListener {
                Navigation.findNavController(binding.root).navigateSafe(CreateBattleFragmentDirections.actionCreateBattlesToFriendsBattleFragment())
            }
        }

       createBattleButton.setOnClickListener {
           // Blank or whitespace-only names are rejected, and this check runs before the players
           // check, so a missing name is reported first.
           if (input.editText.text.isNullOrBlank()) {
               Snackbar.make(root, R.string.group_create_battle_name_error, Snackbar.LENGTH_SHORT).show()
               return@setOnClickListener
           }

           if (playerIds.isEmpty()) {
               Snackbar.make(root, R.string.group_create_battle_players_error, Snackbar.LENGTH_SHORT).show()
               return@setOnClickListener
           }

           // The name is sent exactly as typed, without trimming, and the result is set before
           // this screen is popped.
           setFragmentResult(REQUEST_KEY, bundleOf(EXTRA_CREATE_BATTLE_INFO to
                   CreateBattleInfo(name = input.editText.text.toString(), friendIds = playerIds)
           ))
           Navigation.findNavController(it).popBackStack()
       }

        // Friend ids picked on the friends screen
        setFragmentResultListener("FriendsBattleFragment") { _, bundle ->
            playerIds.clear()
            // Throws if the picker's bundle lacks EXTRA_BATTLE_FRIENDS; for example, receiving
            // three ids makes the label read Friends: 3.
            playerIds.addAll(bundle.getStringArrayList("EXTRA_BATTLE_FRIENDS")!!)
            players.setText("Friends: ${playerIds.size}", R.color.black)
        }
    }

    private fun initViewModel() {

    }

}
