// Stand-in for com.roughike:bottom-bar's BottomBar (not served): a row of tabs read from the XML
// resource named by app:bb_tabXmlResource (<tabs><tab id="@+id/..." title="..."/></tabs>).
// Each tab view carries its tab's id; a click selects the tab and reports it to the
// OnTabSelectListener (or, for the current tab, to the OnTabReselectListener). Setting the
// select listener reports the current (at first, the first) tab at once, as the library does.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbelix.malanovel.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds each tab as a plain white TextView, dimming the unselected ones, and ignores the icons,
 * colors and other tab attributes the library reads from the tab XML.
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;
    private int currentTabId = View.NO_ID;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only bb_tabXmlResource is read from the layout; the library also reads styling
        // attributes such as its colors and behavior.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabs = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        a.recycle();
        if (tabs != 0) {
            setItems(tabs);
        }
    }

    public void setItems(int xmlRes) {
        removeAllViews();
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && parser.getName().equals("tab")) {
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    addTab(parser.getAttributeResourceValue(null, "id", View.NO_ID),
                            titleRes != 0 ? getContext().getString(titleRes) : parser.getAttributeValue(null, "title"));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad tab resource", e);
        }
        markSelected(getChildCount() > 0 ? getChildAt(0).getId() : View.NO_ID);
    }

    private void addTab(int id, String title) {
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(0xFFFFFFFF);
        tab.setOnClickListener(v -> selectTabWithId(id));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void markSelected(int id) {
        currentTabId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(tab.getId() == id);
            tab.setAlpha(tab.getId() == id ? 1f : 0.6f);
        }
    }

    public void selectTabWithId(int tabId) {
        if (tabId == currentTabId) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(tabId);
            }
            return;
        }
        markSelected(tabId);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabId);
        }
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentTabId != View.NO_ID) {
            listener.onTabSelected(currentTabId);
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }
}
