/*
 * Parses the background list from the "gridBackgrounds" remote config JSON once, at construction.
 * It combines that list with the selected id stored in the repository. It offers a one-time list
 * of selectable items and a flow of the selected image's URL. The setter writes the chosen id back
 * to the repository.
 */
package com.pribeza.sutom.domain

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.data.repository.BackgroundImageRepository
import com.pribeza.sutom.data.repository.RemoteConfigRepository
import com.pribeza.sutom.domain.model.BackgroundImageEntity
import com.pribeza.sutom.domain.model.BackgroundImageItemEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class BackgroundPickerInteractor(
    private val backgroundImageRepository: BackgroundImageRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) {

    private val bgListString: String =
        remoteConfigRepository.getStringValue("gridBackgrounds")

    private val images = Gson().fromJson<List<BackgroundImageEntity>>(
        bgListString,
        object : TypeToken<List<BackgroundImageEntity>>() {}.type
    )

    suspend fun getLocalBackgroundImages(): List<BackgroundImageItemEntity> {
        // first() takes only the currently stored id, so the returned list is a snapshot that does
        // not follow later changes.
        val selectedIdRaw = backgroundImageRepository.getSelectedImageBackgroundId().first()
        // "-1" or no stored id means nothing chosen; fall back to the second configured image
        val selectedId = selectedIdRaw?.takeIf { it != "-1" } ?: images?.getOrNull(1)?.id
        // Entries with a blank url are dropped, and if selectedId matches no entry, no item is
        // marked selected.
        return images.orEmpty().mapNotNull { item ->
            if (item.url.isBlank()) return@mapNotNull null
            BackgroundImageItemEntity(
                id = item.id,
                url = item.url,
                isSelected = item.id == selectedId
            )
        }
    }

    /**
     * The outer try only guards obtaining the flow, while errors raised during collection are
     * caught by the inner try.
     */
    suspend fun getSelectedBackgroundUrl() = try {
        val selectedImageBgIdFlow = backgroundImageRepository.getSelectedImageBackgroundId()
        flow {
            selectedImageBgIdFlow.collect { selectedId ->
                val url = try {
                    // An unmatched id, including "-1" or null, falls back to the second image, and
                    // if there are fewer than two images the resulting exception yields a null
                    // url.
                    images.firstOrNull { it.id == selectedId }?.url ?: images[1].url
                } catch (e: Exception) {
                    null
                }
                emit(url)
            }
        }
    } catch (e: Exception) {
        flow { emit(null) }
    }

    suspend fun setSelectedBackgroundImageId(id: String?) {
        backgroundImageRepository.setSelectedBackgroundImageId(id)
    }

}
