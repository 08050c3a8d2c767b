/*
 * Keys of the on-screen keyboard: the 26 letters, a dash, Enter and Backspace, each carrying its
 * display string.
 */
package com.pribeza.sutom.presentation.components.model

enum class Key(val value: String) {
    A("A"), B("B"), C("C"), D("D"), E("E"), F("F"), G("G"), H("H"), I("I"), J("J"), K("K"), L("L"), M("M"),
    N("N"), O("O"), P("P"), Q("Q"), R("R"), S("S"), T("T"), U("U"), V("V"), W("W"), X("X"), Y("Y"), Z("Z"),
    DASH("-"),
    Enter("ENTER"),
    Backspace("BACKSPACE"),
}
