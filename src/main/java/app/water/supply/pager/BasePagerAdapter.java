/*
 * Shared base for the water supply pagers: it holds the items, the SupplyCallback and the loop
 * settings, and implements counting, position mapping and view recycling, while subclasses build
 * each page in instantiateItem. When looping with more than one item, two extra positions wrap the
 * ends, and getRealPosition turns a pager position back into an item index. Views removed in
 * destroyItem are kept in a single slot for the next instantiateItem to reuse.
 */
package app.water.supply.pager;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.water.supply.fragment.SupplyCallback;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    /**
     * コールバック
     */
    public SupplyCallback supplyCallback;

    /**
     * コンテキスト
     */
    public Context context;

    /**
     * アイテムのコンテナ
     */
    public List<T> items;

    /**
     * リサイクルになるViewのコンテナ
     */
    public SparseArray<View> recycledViews = new SparseArray<View>();

    /**
     * ループ設定
     */
    public boolean looping = false;

    /**
     * True only when there is more than one item; looping is applied only when this is also true.
     */
    public boolean multiple = true;

    /**
     * True only while the constructor notifies observers, so destroyItem does not cache views
     * during that call.
     */
    public boolean initializing = false;

    public BasePagerAdapter(Context context, List<T> items, boolean looping,
                            SupplyCallback supplyCallback) {
        this.context = context;
        this.looping = looping;
        this.supplyCallback = supplyCallback;
        this.recycledViews = new SparseArray<>();
        this.items = items;
        // items must be non-null here because size() is called on it.
        this.multiple = items.size() > 1;
        this.initializing = true;
        this.notifyDataSetChanged();
        this.initializing = false;
    }

    /**
     * アイテムを実体化します
     */
    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * アイテムの破壊されるとき
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.looping && this.multiple) {
            this.getRealPosition(position);
        }

        View view = (View) object;
        container.removeView(view);
        if (!this.initializing) {
            // Only key 0 is used, so each destroyed view replaces the one parked before it.
            this.recycledViews.put(0, view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page be rebuilt after notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * 画像位置を取得します
     *
     * @param position
     * @return
     */
    public final int getRealPosition(int position) {
        // With four items and looping, getCount is 6: page 0 maps to 6-2-1 = 3, page 5 is greater
        // than 4 and maps to 0, and pages 1 to 4 map to 0 to 3.
        int realPosition;
        if (!this.looping || !this.multiple) {
            realPosition = position;
        } else if (position == 0) {
            realPosition = this.getCount() - 2 - 1;
        } else if (position > this.getCount() - 2) {
            realPosition = 0;
        } else {
            realPosition = position - 1;
        }

        return realPosition;
    }

    /**
     * アイテム総数を取得します
     *
     * @return
     */
    @Override
    public int getCount() {
        int count;
        if (this.items != null) {
            count = this.items.size();
        } else {
            count = 0;
        }

        if (this.looping && this.multiple) {
            count += 2;
        }

        return count;
    }

    /**
     * Returns the item count when looping and one less otherwise, with 0 for a null list; for
     * example, four items give 4 when looping and 3 when not.
     */
    public int getRealCount() {
        if (this.looping) {
            return this.items != null ? this.items.size() : 0;
        }
        return this.items != null ? this.items.size() - 1 : 0;
    }
}
