/*
 * Runs a list through an optional predicate and, when asked, drops hidden Widget entries. It then
 * passes the result, wrapped in a FilterEvent with the caller's tag and sticky flag, to
 * JobManager.a. The constructor only stores its inputs, and all work happens in onInternalRun.
 */
package com.valdano.everywherelauncher.jobs;

import com.valdano.everywherelauncher.db.tables.Widget;
import com.birbit.android.jobqueue.Params;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.interfaces.IPredicate;
import com.michaelflisar.swissarmy.jobs.BaseJob;
import com.michaelflisar.swissarmy.jobs.JobManager;
import com.michaelflisar.swissarmy.utils.Filter;

import java.util.List;

public class FilterJob<T> extends BaseJob
{
    public static final String TAG = FilterJob.class.getName();
    private IPredicate<T> mPredicate;
    private String mTag;
    private List<T> mItems;
    private boolean mFilterHidden;
    private boolean mSticky;

    public FilterJob(String tag, List<T> items, IPredicate<T> predicate, boolean filterHidden, boolean sticky)
    {
        // The job gets priority 1, and its second argument is TAG followed by the caller's tag, so
        // jobs built with different tags get different values.
        super(new Params(1), TAG + tag);
        mTag = tag;
        mItems = items;
        mPredicate = predicate;
        mFilterHidden = filterHidden;
        mSticky = sticky;
    }

    @Override
    protected void onInternalRun()
    {
        // When the predicate is null and filterHidden is false, tmp stays the very list passed in,
        // so the event carries the caller's own list.
        List<T> tmp = mItems;
        if (mPredicate != null)
        {
            tmp = Filter.a(mItems, mPredicate);
        }
        if (mFilterHidden)
        {
            // keep everything that is not a hidden widget
            tmp = Filter.a(tmp, object -> !(object instanceof Widget) || !((Widget) object).isHidden());
        }
        // The input and output sizes are passed to L.b. For example, 12 items with 3 hidden
        // widgets removed gives 12 and 9.
        L.b("FILTER: %d => %d", mItems.size(), tmp.size());
        JobManager.a(this, new FilterEvent(mTag, tmp, mSticky), true);
    }

    public class FilterEvent
    {
        public String tag;
        public List<T> items;
        public boolean sticky;

        public FilterEvent(String tag, List<T> items, boolean sticky)
        {
            this.tag = tag;
            this.items = items;
            this.sticky = sticky;
        }
    }
}
