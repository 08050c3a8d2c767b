/*
 * Builds the grid's visual style from the shop's stored colour sets and shapes, and writes colour
 * selections back to that store. getGameStyle reads both lists, takes the selected entry or else
 * the first, parses its hex strings into colour ints and emits one Style. setGameStyle turns four
 * picked colour ints into a GridSet with a derived id and passes it to selectStyle. selectStyle
 * clears the current selection, then selects the matching set or appends a new one, and saves the
 * whole list.
 */
package com.pribeza.sutom.data.repository

import android.graphics.Color

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.model.GameStyleModel
import com.pribeza.sutom.data.model.GridSet
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.getShapeById
import com.pribeza.sutom.presentation.shop.colors.ShopColorsViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GameStyleRepositoryImpl(
    private val shopRepository: ShopRepository,
) : GameStyleRepository {

    override fun getGameStyle(): Flow<SingleCharTextView.Style> = flow {
        FirebaseCrashlytics.getInstance().log("getGameStyle")
        val shapes = shopRepository.getShapeList()
        // If several entries are selected, the first wins; an empty list throws here because of
        // the index fallback.
        val shape = shapes.firstOrNull { it.isSelected } ?: shapes[0]
        val colorList = shopRepository.getColorList()
        val colors = colorList.firstOrNull { it.isSelected } ?: colorList[0]

        // Color.parseColor throws on malformed hex, so every stored colour string must parse; the
        // shape colour comes from the colour set, not the shape entry.
        emit(
            SingleCharTextView.Style(
                colors.id,
                default = SingleCharTextView.Style.Colors(
                    backgroundColor = Color.parseColor(colors.none.bg),
                    textColor = Color.parseColor(colors.none.txt),
                ),
                correct = SingleCharTextView.Style.Colors(
                    backgroundColor = Color.parseColor(colors.matched.bg),
                    textColor = Color.parseColor(colors.matched.txt),
                ),
                wrongPlace = SingleCharTextView.Style.Colors(
                    backgroundColor = Color.parseColor(colors.misplaced.bg),
                    textColor = Color.parseColor(colors.misplaced.txt),
                ),
                shape = getShapeById(shape.id),
                shapeColor = Color.parseColor(colors.shape.bg),
            )
        )
    }

    /**
     * True only when the id exists and that set is unlocked, unlike styleExists, which ignores the
     * lock.
     */
    override suspend fun ownsGameStyle(gameStyleId: String): Boolean {
        return shopRepository.getColorList().any {
            it.id == gameStyleId && it.unlocked
        }
    }

    override suspend fun styleExists(gameStyleId: String): Boolean {
        return shopRepository.getColorList().any {
            it.id == gameStyleId
        }
    }

    // The colour picker's colours become a colour set of their own, selected like a shop one
    override suspend fun setGameStyle(gameStyleModel: GameStyleModel) {
        // Masks off alpha so 0xFF336699 becomes "#336699".
        val hex = { color: Int -> String.format("#%06X", 0xFFFFFF and color) }
        with(gameStyleModel) {
            // For example, default white, correct green, missed orange and black text give
            // "custom_FFFFFF_00FF00_FFA500_000000", so picking the same colours again finds and
            // reselects that entry instead of adding another.
            val id = listOf(defaultColor, correctColor, missedColor, textColor).joinToString("_", "custom_") { hex(it).drop(1) }
            // Misplaced cells and the shape share missedColor, and the shape is always
            // "circle.fill".
            selectStyle(
                GridSet(
                    colors = GridSet.Colors(
                        id = id,
                        name = id,
                        matched = GridSet.Color(bg = hex(correctColor), txt = hex(textColor)),
                        misplaced = GridSet.Color(bg = hex(missedColor), txt = hex(textColor), shape = hex(missedColor)),
                        none = GridSet.Color(bg = hex(defaultColor), txt = hex(textColor)),
                    ),
                    shape = GridSet.Shape(id = "circle.fill"),
                )
            )
        }
    }

    override suspend fun selectStyle(gridSet: GridSet) {
        val colors = shopRepository.getColorList().toMutableList()

        // Matching is by id only, so an existing entry keeps its stored colours and lock state.
        val has = colors.any { it.id == gridSet.colors.id }

        // Clears only the first selected entry; if that is the target, the branch below selects it
        // again.
        val current = colors.indexOfFirst { it.isSelected }
        if (current != -1) {
            colors[current] = colors[current].copy(isSelected = false)
        }

        if (has) {
            val index = colors.indexOfFirst { it.id == gridSet.colors.id }
            colors[index] = colors[index].copy(isSelected = true)
        } else {
            // New sets are stored unlocked and selected; every colour field, the misplaced shape
            // colour and the shape id must be non-null or the !! operators throw.
            colors.add(
                ShopColorsViewModel.ShopColor(
                    gridSet.colors.name,
                    gridSet.colors.id,
                    gridSet.colors.cost,
                    matched = ShopColorsViewModel.ShopColor.Colors(
                        bg = gridSet.colors.matched!!.bg!!,
                        txt = gridSet.colors.matched.txt!!
                    ),
                    misplaced = ShopColorsViewModel.ShopColor.Colors(
                        bg = gridSet.colors.misplaced!!.bg!!,
                        txt = gridSet.colors.misplaced.txt!!
                    ),
                    none = ShopColorsViewModel.ShopColor.Colors(
                        bg = gridSet.colors.none!!.bg!!,
                        txt = gridSet.colors.none.txt!!
                    ),
                    shape = ShopColorsViewModel.ShopColor.Shape(
                        bg = gridSet.colors.misplaced.shape!!,
                        id = gridSet.shape!!.id!!
                    ),
                    unlocked = true,
                    isSelected = true
                )
            )
        }

        // The list is written once, at the end, so a throw above leaves the stored list unchanged.
        shopRepository.setColorList(colors)
    }
}
