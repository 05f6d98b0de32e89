package com.example.imin.view

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The second program's dialogs: material dialogs, built through this Builder.
 */
class MyMaterialDialog {
    class Builder(context: Context) : MaterialDialog.Builder(context)
}
