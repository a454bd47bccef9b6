/*
 * Re-checks the input after every edit and enables the button only while it holds at least one
 * character; the two earlier callbacks do nothing.
 */
package com.music.player.core.playlist;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables the dialog's button only while its input holds text.
 */
public class ButtonTextWatcher implements TextWatcher {

    public final Button button;
    public final EditText input;

    public ButtonTextWatcher(Button button, EditText input) {
        this.button = button;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs only after an edit, so before the first keystroke the button keeps whatever state
        // the dialog gave it.
        button.setEnabled(input.getText().length() > 0);
    }
}
