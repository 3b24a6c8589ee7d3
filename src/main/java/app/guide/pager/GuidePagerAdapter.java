/*
 * Supplies the guide screen's ViewPager with pages that each show one image chosen by page index,
 * for up to three images. When looping is on and there is more than one item, getCount adds two
 * positions and getRealPosition maps them back onto the list so the ends wrap around. Both
 * instantiateItem and destroyItem go through that mapping and call the overridable
 * onPositionChanged hook with the real position. They also share a single-slot view cache:
 * destroyItem parks the removed page view, and instantiateItem takes it back before inflating a
 * new one.
 */
package app.guide.pager;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.velnebex.life.water.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 指南画面のアダプター
 */
public class GuidePagerAdapter extends PagerAdapter {

    /**
     * コンテキスト
     */
    public Context context;

    /**
     * アイテムのコンテナ
     */
    public List items;

    /**
     * リサイクルになるViewのコンテナ
     */
    public SparseArray<View> recycledViews = new SparseArray<View>();

    /**
     * ループ設定
     */
    public boolean looping = false;

    /**
     * True only when the list has more than one item; looping takes effect only when this is also
     * true, so a single image never gets wrap-around copies.
     */
    public boolean multiple = true;

    /**
     * Set true only while the constructor's notifyDataSetChanged call runs; while it is true,
     * destroyItem neither calls the hook nor caches the view.
     */
    public boolean initializing = false;

    /**
     * コンストラクタ
     *
     * @param context
     * @param items
     * @param looping
     */
    public GuidePagerAdapter(Context context, ArrayList<Integer> items, boolean looping) {
        this.context = context;
        this.looping = looping;
        this.recycledViews = new SparseArray<>();
        this.items = items;
        // items must not be null here because size() is called on it, although getCount still
        // tolerates a null list later.
        this.multiple = items.size() > 1;
        this.initializing = true;
        this.notifyDataSetChanged();
        this.initializing = false;
    }

    /**
     * アイテムを破壊します
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realPosition;
        if (this.looping && this.multiple) {
            realPosition = this.getRealPosition(position);
        } else {
            realPosition = position;
        }

        View view = (View) object;
        container.removeView(view);
        if (!this.initializing) {
            this.onPositionChanged(realPosition);
            // Key 0 is the only key used, so the cache holds at most one view and each destroyed
            // view replaces the one parked before it.
            this.recycledViews.put(0, view);
        }
    }

    /**
     * 位置ごとの値を返します
     *
     * @param position 位置
     * @return 既定では0
     */
    public int onPositionChanged(int position) {
        // Both callers in this class ignore the returned value.
        return 0;
    }

    /**
     * 画像位置を取得します
     *
     * @param position
     * @return
     */
    public final int getRealPosition(int position) {
        // Example with three items and looping: getCount is 5, so page 0 maps to 5-2-1 = 2 (the
        // last image), page 4 is greater than 3 and maps to 0 (the first image), and pages 1 to 3
        // map to 0 to 2.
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
            // The two extra positions are the wrap-around copies placed before the first item and
            // after the last one.
            count += 2;
        }

        return count;
    }

    /**
     * アイテムを実体化します
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition;
        if (this.looping && this.multiple) {
            realPosition = this.getRealPosition(position);
        } else {
            realPosition = position;
        }

        this.onPositionChanged(realPosition);
        View view;
        // get with a null default tests the single cache slot; removing the view after taking it
        // keeps one view from being handed to two pages.
        if (this.recycledViews.get(0, null) == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.guide_item_pager, container, false);
        } else {
            view = this.recycledViews.get(0);
            this.recycledViews.remove(0);
        }

        ImageView image = view.findViewById(R.id.guide_image);
        int imageId = 0;
        // Only real positions 0 to 2 set a picture; any other value leaves the ImageView
        // unchanged, so a reused view keeps whatever it showed before.
        switch (realPosition) {
            case 0:
                imageId = R.drawable.onbording_1_v2;
                image.setImageResource(imageId);
                break;
            case 1:
                imageId = R.drawable.onbording_2_v2;
                image.setImageResource(imageId);
                break;
            case 2:
                imageId = R.drawable.onbording_3_v2;
                image.setImageResource(imageId);
                break;
        }

        container.addView(view);
        return view;
    }

    /**
     * 同じアイテムかどうか確認します
     *
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * アイテムの位置を取得します
     *
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every existing page as gone on notifyDataSetChanged,
        // so all pages are rebuilt through instantiateItem.
        return POSITION_NONE;
    }
}
