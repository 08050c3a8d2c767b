// Stand-in for SimpleDialogFragment (eltos.simpledialogfragment), which the registry does not serve:
// only the result listener that the colour and language pickers implement.
package eltos.simpledialogfragment

import android.os.Bundle

class SimpleDialog private constructor() {

    /** Receives a dialog's result: the dialog's tag, the button pressed (DialogInterface.BUTTON_*) and its extras. */
    interface OnDialogResultListener {
        fun onResult(dialogTag: String, which: Int, extras: Bundle): Boolean
    }
}
