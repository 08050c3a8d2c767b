/*
 * Gson type token for List<MotusWord>, keeping the generic element type at runtime.
 */
package com.pribeza.sutom.presentation.daily

import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.presentation.components.MotusWord

class DailyViewModelInitClosure1x20x1 : TypeToken<List<MotusWord>>()
