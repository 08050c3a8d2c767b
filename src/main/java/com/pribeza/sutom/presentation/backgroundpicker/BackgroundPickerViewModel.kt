/*
 * Keeps the background picker's image list and its selection, loading the list once from the
 * interactor's local images and saving each selection change back through it. Each click publishes
 * a new state built from copied items, and then stores the new selection in a coroutine.
 */
package com.pribeza.sutom.presentation.backgroundpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.domain.BackgroundPickerInteractor
import com.pribeza.sutom.domain.model.BackgroundImageItemEntity
import kotlinx.coroutines.launch

class BackgroundPickerViewModel(
    private val backgroundPickerInteractor: BackgroundPickerInteractor
) : ViewModel() {

    /**
     * Starts as an empty list so the non-null assertions below hold before loading finishes.
     */
    private val _liveState = MutableLiveData(BackgroundPickerState(list = listOf()))
    val liveState: LiveData<BackgroundPickerState> = _liveState

    data class BackgroundPickerState(
        val list: List<BackgroundItem>
    ) {
        data class BackgroundItem(
            val id: String,
            val url: String,
            var isSelected: Boolean
        )
    }

    fun onItemClicked(backgroundItem: BackgroundPickerState.BackgroundItem) {
        // Items are copied so that setting isSelected leaves the published list unchanged. For
        // example, clicking "b" while "a" is selected stores "b"; clicking "b" again clears the
        // selection and stores null.
        val list = liveState.value!!.list.map { it.copy() }
        if (backgroundItem.id != list.firstOrNull { it.isSelected }?.id) {
            list.filter { it.isSelected }.forEach { it.isSelected = false }
            // An id missing from the list leaves nothing selected but is still stored.
            list.firstOrNull { it.id == backgroundItem.id }?.isSelected = true
            _liveState.value = liveState.value!!.copy(list = list)
            viewModelScope.launch {
                backgroundPickerInteractor.setSelectedBackgroundImageId(backgroundItem.id)
            }
        } else {
            // Clicking the already selected item clears the selection
            list.filter { it.isSelected }.forEach { it.isSelected = false }
            _liveState.value = liveState.value!!.copy(list = list)
            viewModelScope.launch {
                backgroundPickerInteractor.setSelectedBackgroundImageId(null)
            }
        }
    }

    init {
        // Replaces the whole list, so a click made before loading finishes is overwritten.
        viewModelScope.launch {
            _liveState.value = liveState.value!!.copy(
                list = backgroundPickerInteractor.getLocalBackgroundImages().map { entity: BackgroundImageItemEntity ->
                    BackgroundPickerState.BackgroundItem(
                        id = entity.id,
                        url = entity.url,
                        isSelected = entity.isSelected
                    )
                }
            )
        }
    }
}
