/*
 * A horizontal row of page buttons, with optional previous and next arrows, that reports page
 * changes to a PaginationListener as a string. Each page change (arrow, number click or
 * setMaxShownPage) rebuilds the whole row through addPageBtn. addPageBtn shows every page when
 * there are few, and otherwise the first and last pages, a window around the current page and
 * "..." gaps. Pages are 1-based internally, while getCurrentpage returns the value minus one.
 */
package com.qualevo.delivery.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.qualevo.delivery.R;

import java.util.ArrayList;

public class PaginationView extends LinearLayoutCompat {

    /**
     * Holds the numbered page buttons of the current row. It is cleared on every rebuild, and
     * ellipsis buttons are not added.
     */
    ArrayList<TextView> listButton = new ArrayList<>();
    Context context;

    /*number of the last page that the currentpage can go until it*/
    int lastPage = 0;

    /*previous and next buttons are shown only when greater than 1*/
    int maxPage = 0;

    /*number of the current page*/
    int currentpage = 1;

    /**
     * How many pages are shown on each side of the current page in the middle layout. It also sets
     * the thresholds in addPageBtn.
     */
    int adjacents = 1;

    private PaginationListener listener = null;

    public PaginationView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(HORIZONTAL);
    }

    public PaginationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(HORIZONTAL);

        // Only the XML-inflation constructor builds the row at once. With lastPage still 0 and
        // maxPage 0, that row is empty until setMaxShownPage is called.
        addButtons();
    }

    public void setPaginationListener(PaginationListener listener) {
        this.listener = listener;
    }

    /**
     * add buttons to container
     */
    public void addButtons() {
        this.removeAllViews();

        addPageBtn();

    }


    /**
     * increase the current page and add buttons to container
     */
    public void nextPage() {
        // Moves only while the next page is within lastPage. The listener is called without a null
        // check, so one must be set before any page change.
        if (currentpage + 1 <= lastPage) {
            currentpage++;

            addPageBtn();

            listener.onPageChanged(String.valueOf(currentpage));
        }

    }

    /**
     * decrease the current page add and buttons to the container
     */
    public void previousPage() {
        if (currentpage - 1 > 0) {
            currentpage--;

            addPageBtn();

            listener.onPageChanged(String.valueOf(currentpage));

        }
    }

    /**
     * set last page and add buttons
     */
    public void setMaxShownPage(int maxPage) {
        // Sets both lastPage and the maxPage field that shows the previous and next buttons.
        this.lastPage = maxPage;
        // Both fields take the same value, so the arrows appear exactly when there is more than
        // one page.
        this.maxPage = maxPage;
        addPageBtn();
    }

    public int getCurrentpage() {
        // Returns a zero-based index: page 1 is reported as 0.
        return currentpage - 1;
    }

    public void setCurrentpage(int currentpage) {
        // Only stores the value. The row is not redrawn until the next addPageBtn call, such as
        // from setMaxShownPage.
        this.currentpage = currentpage;
    }

    /**
     * init next button
     */
    private void addNextButton() {
        TextView btn = new TextView(context);
        btn.setGravity(Gravity.CENTER);
        btn.setBackgroundResource(R.drawable.pagination_unselected_bg);
        btn.setText(">");
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        LayoutParams params = new LinearLayoutCompat.LayoutParams(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp), getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp));
        int m = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
        params.setMargins(m, m, m, m);
        btn.setLayoutParams(params);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        });
        this.addView(btn);
    }

    /**
     * initialize previous button
     */
    private void addPreviousButton() {
        TextView btn = new TextView(context);
        btn.setGravity(Gravity.CENTER);
        btn.setBackgroundResource(R.drawable.pagination_unselected_bg);
        btn.setText("<");
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        LayoutParams params = new LinearLayoutCompat.LayoutParams(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp), getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp));
        int m = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
        params.setMargins(m, m, m, m);

        btn.setLayoutParams(params);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previousPage();
            }
        });
        this.addView(btn);
    }

    /**
     * add number buttons to the container
     */
    private void addPageBtn() {
        this.removeAllViews();
        listButton.clear();

        // The arrows are added only when there is more than one page. They bracket the numbered
        // buttons because they are added first and last.
        if (maxPage > 1) {
            addPreviousButton();
        }

        // With adjacents=1 the threshold is 9: up to 8 pages are all shown. From 9 pages upward
        // the following branch always applies, since 9 exceeds 7.
        if (lastPage < (7 + (adjacents * 2))) {
            for (int i = 1; i <= lastPage; i++) {
                addBtnToContainer(i);
            }
        } else if (lastPage > (5 + (adjacents * 2))) {

            //close to the beginning
            if (currentpage < 1 + (adjacents * 2)) {

                // Near the start (current page 1 or 2 with adjacents=1), pages 1 to 5 are shown,
                // then "..." and the last page.
                for (int i = 1; i < 4 + (adjacents * 2); i++) {
                    addBtnToContainer(i);
                }
                addBtnToContainer(null);

                addBtnToContainer(lastPage);

            }
            //in the middle
            else if (lastPage - (adjacents * 2) > currentpage && currentpage > (adjacents * 2)) {
                // Example: lastPage=20 and current page 10 give "< 1 ... 9 10 11 ... 20 >".
                addBtnToContainer(1);

                addBtnToContainer(null);


                for (int i = (currentpage - adjacents); i <= currentpage + adjacents; i++) {
                    addBtnToContainer(i);
                }

                addBtnToContainer(null);


                addBtnToContainer(lastPage);
            }
            //close to the end
            else {
                addBtnToContainer(1);
                addBtnToContainer(null);

                // Near the end, the last 2*adjacents+3 pages are shown. For example, lastPage=20
                // with current page 19 gives "1 ... 16 17 18 19 20".
                for (int i = (lastPage - ((adjacents * 2) + 2)); i <= lastPage; i++) {
                    addBtnToContainer(i);
                }
            }

        }

        if (maxPage > 1) {
            addNextButton();
        }


    }

    /**
     * add button(number of the page) to container, or an ellipsis when page is null
     */

    private void addBtnToContainer(Integer page) {
        TextView btn = new TextView(context);

        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        LayoutParams params = new LinearLayoutCompat.LayoutParams(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp), getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp));
        int m = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp);
        params.setMargins(m, m, m, m);
        btn.setLayoutParams(params);
        btn.setBackgroundResource(R.drawable.pagination_unselected_bg);

        if (page != null) {
            btn.setText(String.valueOf(page));
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a number makes it current, rebuilds the row and notifies the
                    // listener, even when the page was already current.
                    currentpage = page;
                    addPageBtn();

                    listener.onPageChanged(String.valueOf(currentpage));
                }
            });

            // The current page gets the selected background. The white text set just after applies
            // to every number button.
            if (page == currentpage) {
                btn.setBackgroundResource(R.drawable.pagination_selected_bg);
                btn.setTextColor(Color.WHITE);
            }

            btn.setTextColor(Color.WHITE);
            listButton.add(btn);
        } else {
            // A null page draws a "..." marker with no click listener.
            btn.setTextColor(Color.WHITE);
            btn.setText("...");
        }

        this.addView(btn);
    }

    public interface PaginationListener {
        void onPageChanged(String pageNumber);
    }

}
