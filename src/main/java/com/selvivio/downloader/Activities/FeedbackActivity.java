/*
 * Shows the feedback form and wires its close and send buttons to FeedbackClickListener actions 0
 * and 1, which both get this activity.
 */
package com.selvivio.downloader.Activities;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selvivio.downloader.R;

import app.listeners.FeedbackClickListener;

/** A message box with close and send. */
public class FeedbackActivity extends AppCompatActivity {
    /**
     * Public so the listener can read the typed message; it is set in onCreate before either
     * button is wired.
     */
    public EditText messageInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        messageInput = findViewById(R.id.feedback_message);
        findViewById(R.id.btn_close).setOnClickListener(new FeedbackClickListener(this, 0));
        findViewById(R.id.btn_send).setOnClickListener(new FeedbackClickListener(this, 1));
    }
}
