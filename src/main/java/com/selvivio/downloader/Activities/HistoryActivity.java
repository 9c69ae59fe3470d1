package com.selvivio.downloader.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivio.downloader.R;

import java.util.ArrayList;

import app.listeners.HistoryActivityHolder;
import app.listeners.HistoryClickListener;
import app.storage.DownloadIdStore;
import app.ui.BookmarkHistoryAdapter;

/** The visited pages as stored; a row reopens its page, its more button offers the row menu. */
public class HistoryActivity extends AppCompatActivity {
    public ArrayList historyItems;
    public PopupMenu popupMenu;
    public RecyclerView historyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        historyList = findViewById(R.id.history_recycler_view);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_back).setOnClickListener(new HistoryClickListener(this, 0));
        findViewById(R.id.btn_clear_history).setOnClickListener(new HistoryClickListener(this, 1));
        loadHistory();
    }

    /** Shows the stored history (an empty list when none is stored). */
    public final void loadHistory() {
        ArrayList stored = new DownloadIdStore(this).getHistory();
        historyItems = stored != null ? stored : new ArrayList();
        BookmarkHistoryAdapter adapter = new BookmarkHistoryAdapter(this, historyItems, 1);
        // Row taps read historyController, the more button bookmarkController.
        adapter.historyController = new HistoryActivityHolder(this);
        adapter.bookmarkController = adapter.historyController;
        historyList.setAdapter(adapter);
    }
}
