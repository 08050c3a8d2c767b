/*
 * Serves the shop's grid shape sets and color themes by merging lists stored locally as JSON
 * strings with extra entries read from remote config, and also reads and writes the social follow
 * flags and the free ad count. Stored entries take precedence: a remote entry is added only when
 * no entry with its id exists yet. getShapeList saves the merged list before returning it, while
 * getColorList only maps the merged list into presentation ShopColor objects. unlockAll calls both
 * getters, changes the returned objects in place, then saves them.
 */
package com.pribeza.sutom.data.repository

import android.app.Application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.ShopColorDataModel
import com.pribeza.sutom.presentation.components.GridPreviewListItemView.PreviewInfo
import com.pribeza.sutom.presentation.shop.colors.ShopColorsViewModel.ShopColor

import kotlinx.coroutines.flow.first

class ShopRepositoryImpl(
    private val application: Application,
    private val localDataSource: LocalDataSource,
    private val remoteConfigRepository: RemoteConfigRepository
) : ShopRepository {
    /**
     * Builds the list from storage, then remote config, then the bundled asset when the remote
     * step fails, and makes sure some entry is selected.
     */
    override suspend fun getShapeList(): MutableList<PreviewInfo> {
        FirebaseCrashlytics.getInstance().log("getShapeList")
        // A missing stored value gives an empty list rather than null.
        val shapeList = localDataSource.getShapeList().first()?.let {
            Gson().fromJson<List<PreviewInfo>>(
                it, object : TypeToken<List<PreviewInfo>>() {}.type
            )
        } ?: listOf()

        var list = shapeList.toMutableList()
        try {
            val json = remoteConfigRepository.getStringValue("gridShapesXp")
            val remoteShapes = Gson().fromJson<MutableList<PreviewInfo>>(
                json, object : TypeToken<MutableList<PreviewInfo>>() {}.type
            )
            remoteShapes.forEach {
                // Stored ids a,b with remote ids b,c give a,b,c, and the stored b is kept over the
                // remote one.
                if (list.none { shapeSet -> shapeSet.id == it.id }) {
                    list.add(it)
                }
            }
        } catch (e: Exception) {
            // Fall back to the bundled shape sets when the remote config can't be used
            val shapes = getShapes().toMutableList()
            // In the bundled fallback the first set is unlocked and selected when none is, and the
            // bundled list is used only when nothing was stored, so a stored list survives a
            // remote failure unchanged.
            if (shapes.none { it.isSelected }) {
                val shape = shapes[0].copy(unlocked = true, isSelected = true)
                shapes[0] = shape
            }
            if (list.isEmpty()) list = shapes
        }
        try {
            // With no selection, the first entry is replaced by a copy that is unlocked and
            // selected, so a non-empty result always has one selected entry.
            if (list.isNotEmpty() && list.none { it.isSelected }) {
                val shape = list[0].copy(unlocked = true, isSelected = true)
                list[0] = shape
            }
            // Saving here makes remote additions part of the stored list on later calls.
            setShapeList(list)
            return list
        } catch (e: Exception) {
            // A failed save is logged and recorded, and the list is still returned unsaved.
            FirebaseCrashlytics.getInstance().apply {
                log("Error: ${list[0].name}")
                recordException(e)
            }
        }

        return list
    }

    private fun getShapes(): List<PreviewInfo> {
        // Reads the whole bundled asset; use closes the reader even if reading throws.
        val json = application.assets.open("shape_sets.json").bufferedReader().use {
            it.readText()
        }
        return Gson().fromJson<List<PreviewInfo>>(
            json, object : TypeToken<List<PreviewInfo>>() {}.type
        )
    }

    override suspend fun setShapeList(list: List<PreviewInfo>) {
        FirebaseCrashlytics.getInstance().log("setShapeList")
        localDataSource.setShapeList(Gson().toJson(list))
    }

    override suspend fun getColorList(): List<ShopColor> {
        FirebaseCrashlytics.getInstance().log("getColorList")


        var colorList = localDataSource.getColorList().first()?.let {
            Gson().fromJson<List<ShopColorDataModel>>(
                it, object : TypeToken<List<ShopColorDataModel>>() {}.type
            )
        } ?: listOf()

        colorList = colorList.toMutableList()

        // Stored entries without a misplaced shape color get a default before mapping.
        colorList.forEach { colors ->
            if (colors.misplaced.shape == null) {
                colors.misplaced.shape = "#EAC379"
            }
        }
        // Any failure reading or parsing the remote list is ignored, leaving only the stored
        // colors.
        try {
            val json = remoteConfigRepository.getStringValue("gridColorsXp")
            val remoteColors = Gson().fromJson<MutableList<ShopColorDataModel>>(
                json, object : TypeToken<MutableList<ShopColorDataModel>>() {}.type
            )
            remoteColors.forEach {
                if (colorList.none { color -> color.id == it.id }) {
                    colorList.add(it)
                }
            }
        } catch (_: Exception) {}

        // Each color string gets a leading # when it lacks one, so "EAC379" becomes "#EAC379" and
        // "#EAC379" stays as is.
        return colorList.map { color ->
            val mapped = ShopColor.Colors(
                bg = color.matched.bg.let { if (it.startsWith("#")) it else "#$it" },
                txt = color.matched.txt.let { if (it.startsWith("#")) it else "#$it" }
                )
            val misplaced = ShopColor.Colors(
                bg = color.misplaced.bg.let { if (it.startsWith("#")) it else "#$it" },
                txt = color.misplaced.txt.let { if (it.startsWith("#")) it else "#$it" }
            )
            val none = ShopColor.Colors(
                bg = color.none.bg.let { if (it.startsWith("#")) it else "#$it" },
                txt = color.none.txt.let { if (it.startsWith("#")) it else "#$it" }
            )
            val shape = ShopColor.Shape(
                bg = color.misplaced.shape!!.let { if (it.startsWith("#")) it else "#$it" },
                id = "id"
            )
            // Entries with cost 0 come back unlocked whatever their stored flag says.
            return@map ShopColor(
                name = color.name,
                id = color.id,
                cost = color.cost,
                matched = mapped,
                misplaced = misplaced,
                none = none,
                shape = shape,
                unlocked = if (color.cost == 0) true else color.unlocked,
                isSelected = color.isSelected
            )
        }
    }

    override suspend fun setColorList(list: List<ShopColor>) {
        FirebaseCrashlytics.getInstance().log("setColorList")
        localDataSource.setColorList(Gson().toJson(list))
    }

    override suspend fun consumeInstagramFollow() {
        FirebaseCrashlytics.getInstance().log("consumeInstagramFollow")
        localDataSource.setInstagramFollowed()
    }

    override suspend fun isInstagramFollowed(): Boolean {
        // Returns the flow's first emitted value, suspending until one arrives.
        return localDataSource.getInstagramFollowed().first()
    }

    override suspend fun consumeFacebookFollow() {
        FirebaseCrashlytics.getInstance().log("consumeFacebookFollow")
        localDataSource.setFacebookFollowed()
    }

    override suspend fun isFacebookFollowed(): Boolean {
        return localDataSource.getFacebookFollowed().first()
    }

    override suspend fun unlockAll() {
        FirebaseCrashlytics.getInstance().log("unlockAll")
        // Clears every selection, so the next getShapeList call selects and unlocks the first
        // shape again; getShapeList also saves before the save below.
        val colors = getColorList()
        colors.forEach { color ->
            color.unlocked = true
            color.isSelected = false
        }
        setColorList(colors)
        val shapes = getShapeList()
        shapes.forEach { shape ->
            shape.unlocked = true
            shape.isSelected = false
        }
        setShapeList(shapes)
    }

    override suspend fun getFreeAds(): Int {
        // Takes only the current stored count, not later updates.
        return localDataSource.getFreeAds().first()
    }

    override suspend fun setFreeAds(freeAds: Int) {
        FirebaseCrashlytics.getInstance().log("setFreeAds")
        localDataSource.setFreeAds(freeAds)
    }
}
