/*
 * Turns the typed text into full addresses, one per listed mail domain, and refills the dropdown
 * adapter with them each time filtering runs. Every constructor path creates and registers the
 * adapter before any typing happens.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Email field that offers the common mail domains as completions: "tom" suggests
 * "tom@gmail.com", …; "tom@ho" suggests only the domains starting with "ho".
 */
public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final String[] EMAIL_DOMAINS = {"gmail.com", "yahoo.com", "hotmail.com",
            "outlook.com", "icloud.com", "naver.com", "daum.net", "qq.com", "163.com", "126.com"};

    private final ArrayAdapter<String> mAdapter;

    public EmailAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = initAdapter(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdapter = initAdapter(context);
    }

    private ArrayAdapter<String> initAdapter(Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        setAdapter(adapter);
        // A threshold of 1 makes suggestions appear after the first typed character.
        setThreshold(1);
        return adapter;
    }

    /**
     * The suggestions are rebuilt from the text before the adapter filters them.
     */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // The list is replaced before the superclass filters, so the adapter's own filter runs
        // over suggestions built from this exact text.
        mAdapter.clear();
        mAdapter.addAll(buildSuggestions(text.toString()));
        super.performFiltering(text, keyCode);
    }

    static List<String> buildSuggestions(String text) {
        List<String> list = new ArrayList<>();
        int at = text.indexOf('@');
        // No suggestions for empty text, a leading '@', leading or trailing spaces, or a second
        // '@'.
        if (text.isEmpty() || at == 0 || text.trim().length() != text.length() || text.indexOf('@', at + 1) >= 0) {
            return list;
        }
        String name = at < 0 ? text : text.substring(0, at);
        // Example: "tom@HO" gives name "tom" and typed domain "ho", which matches only
        // "hotmail.com".
        String typedDomain = at < 0 ? "" : text.substring(at + 1).toLowerCase();
        for (String domain : EMAIL_DOMAINS) {
            if (domain.startsWith(typedDomain) && !domain.equals(typedDomain)) {
                list.add(name + "@" + domain);
            }
        }
        return list;
    }
}
