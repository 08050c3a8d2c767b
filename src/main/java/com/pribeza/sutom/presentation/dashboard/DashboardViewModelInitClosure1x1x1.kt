/*
 * Subclasses Gson's TypeToken so List<MotusWord> keeps its element type at runtime.
 */
package com.pribeza.sutom.presentation.dashboard

import com.google.gson.reflect.TypeToken
import com.pribeza.sutom.presentation.components.MotusWord

class DashboardViewModelInitClosure1x1x1 internal constructor() : TypeToken<List<MotusWord>>()
