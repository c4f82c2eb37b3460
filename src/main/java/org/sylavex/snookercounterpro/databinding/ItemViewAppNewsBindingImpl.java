/*
 * Concrete binding for one news row. mapBindings fills nine slots: the root, six views located by
 * tag in slots 1 to 6 and the two containers in slots 7 and 8. setNews, or setVariable with
 * BR.news, stores the value, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings then snapshots and clears the bits, reads image, title and displayDate
 * from the news once and writes them into both sets of views.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.sylavex.snookercounterpro.BR;
import org.sylavex.snookercounterpro.R;

/**
 * Dirty bits: 0x1 means the news was replaced and 0x2 means a full invalidate. Either one rewrites
 * the image, title and date of both containers.
 */
public class ItemViewAppNewsBindingImpl extends ItemViewAppNewsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two containers are found by id, in slots 7 and 8. Slots 1 to 6 are the bound views
        // found by their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.news_item_container_first, 7);
        sViewsWithIds.put(R.id.news_item_container, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemViewAppNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, six tagged views and two id entries, so the count is one more than
        // the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemViewAppNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the news is a plain object, not an observable.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once the view is in its slot; setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass writes every view even if no news is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a pending 0x1 is dropped, but 0x2 alone already passes
                // the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a DisplayNews makes the cast throw
        // ClassCastException.
        if (BR.news == variableId) {
            setNews((com.selnevo.snookercounter.network.model.DisplayNews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(@Nullable com.selnevo.snookercounter.network.model.DisplayNews News) {
        // Stored before the bit is set; executeBindings reads mNews only after taking the bits.
        this.mNews = News;
        synchronized(this) {
            // ORs the bit so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding for BR.news, then
        // schedules the rebind.
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setNews arriving during the
            // pass sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsImage = null;
        java.lang.String newsTitle = null;
        java.lang.String newsDisplayDate = null;
        // Read once into a local so all six views get values from the same object.
        com.selnevo.snookercounter.network.model.DisplayNews news = mNews;

        // 0x3 covers both bits. For example, after construction the bits are 0x2, and setNews(n)
        // makes them 0x3. This pass reads 0x3, and 0x3 & 0x3 is 3, not 0, so the values are read
        // and written and the bits end at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no news, the three values stay null: the texts are cleared and the images
                // keep what they show.
                if (news != null) {
                    // read news.image
                    newsImage = news.getImage();
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.displayDate
                    newsDisplayDate = news.getDisplayDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Slots 1 to 3 and slots 4 to 6 each get image, title and date; both image views go
            // through the same setNewsFirstImage adapter.
            org.sylavex.snookercounterpro.ui.news.adapters.AppNewsAdapterKt.setNewsFirstImage(this.mboundView1, newsImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, newsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, newsDisplayDate);
            org.sylavex.snookercounterpro.ui.news.adapters.AppNewsAdapterKt.setNewsFirstImage(this.mboundView4, newsImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, newsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, newsDisplayDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
    flag mapping end*/
}
