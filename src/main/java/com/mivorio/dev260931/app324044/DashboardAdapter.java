/*
 * Fills a list with dashboard rows whose titles and subtitles come from string array resources.
 * Each row's thumbnail comes from an IconLoader cache, or is queued to a background worker thread
 * when not yet cached. getView inflates a row once, keeps its child views in a ViewHolder tag and
 * reuses them on later calls. release frees the icons when the adapter is done, and
 * updateResources reloads them from fresh resources.
 */
package com.mivorio.dev260931.app324044;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {
    private TypedArray typedArray;

    private IconLoader thumbnailLoader = null;
    private Bitmap placeholderBitmap = null;
    /**
     * Indexed by row position; getCount follows titles, so subtitles must hold at least as many
     * entries or getView's subtitles[position] throws.
     */
    private String[] titles, subtitles;
    private int secondaryColor;

    public DashboardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rowLayoutId = R.layout.mivorio_dashboard_list_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;
        final Resources res = context.getResources();
        if (null != res) {
            titles = res.getStringArray(R.array.activity_titles);
            subtitles = res.getStringArray(R.array.activity_subtitles);

            // getView reads this loader and its cache for every row that has a thumbnail view.
            thumbnailLoader = new IconLoader(new LruIconCache(context), context);
            try {
                // Falls back to a fixed color when the color resource is missing, as it also does
                // below when there are no resources at all.
                secondaryColor = res.getColor(R.color.secondary_color);
            } catch (Resources.NotFoundException e) {
                secondaryColor = 0xFF0084C1;
            }
        } else {
            secondaryColor = 0xFF0084C1;
        }
    }

    private final Context context;
    protected final LayoutInflater inflater;

    protected int rowLayoutId;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;

    /**
     * Frees resources used to draw the adapter.  Adapter should not be reused after a call to
     * this method.
     */
    public final void release() {
        if (null != typedArray) {
            typedArray.recycle();
        }

        // Recycles the loader's cached icons; both steps skip a member that is null.
        if (null != thumbnailLoader) {
            thumbnailLoader.recycleIcons();
        }
    }

    public final void updateResources(final Context context) {
        // Does nothing when the context, its resources or the loader is null; otherwise the loader
        // reloads its icons from the given resources.
        if (null != context && null != thumbnailLoader) {
            final Resources res = context.getResources();
            if (null != res) {
                thumbnailLoader.reloadIcons(res);
            }
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no backing object; they are identified by position only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // We can just use the absolute position because this adapter never changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are looked up once and kept in a ViewHolder tag.
        if (null == convertView) {

            convertView = inflater.inflate(rowLayoutId, parent, false);

            if (null != convertView) {
                final ViewHolder holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(titleId);
                holder.subtitle = (TextView) convertView.findViewById(subtitleId);
                holder.thumbnail = (ImageView) convertView.findViewById(thumbnailId);

                convertView.setTag(holder);
            }
        }
        if (null != convertView) {
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            if (null != holder) {
                if (null != holder.thumbnail) {
                    // The thumbnail is tagged with the position it should show, so a recycled view
                    // reused for another row carries that row's position instead.
                    final ImageViewTarget target = new ImageViewTarget(holder.thumbnail, position);
                    holder.thumbnail.setTag(position);

                    final IconLoader loader = thumbnailLoader;
                    Drawable drawable = null;
                    // hasIcon is checked first; a null from getIcon counts as a miss and queues a
                    // load.
                    if (loader.cache.hasIcon(position)) {
                        drawable = loader.cache.getIcon(position);
                    }
                    if (null == drawable) {
                        // Not cached yet: queue a request and make sure the worker thread is running.
                        final IconRequest request = new IconRequest(loader);
                        request.iconId = position;
                        request.callback = target;
                        synchronized (loader.queue) {
                            loader.queue.add(request);
                            // A Thread can be started only once, so a finished or finishing worker
                            // is replaced over the same runnable. A running worker is left alone and
                            // picks the request from the queue.
                            if (loader.loaderThread.getState() == Thread.State.NEW) {
                                loader.loaderThread.start();
                            } else if (!loader.taskRunning) {
                                loader.loaderThread = new Thread(loader.loaderTask);
                                loader.loaderThread.start();
                            }
                            // Set under the queue lock so the next cache miss sees a live worker
                            // and starts no second thread.
                            loader.taskRunning = true;
                        }
                    }

                    if (null != drawable) {
                        holder.thumbnail.setImageDrawable(drawable);
                        // The position tag stays only while a queued load is outstanding; a row
                        // served from the cache drops it.
                        holder.thumbnail.setTag(null);
                    } else {
                        // Clears any image left from the row this recycled view last showed until
                        // the queued load delivers to the target.
                        holder.thumbnail.setImageBitmap(null);
                    }
                }
                if (null != holder.subtitle) {
                    final String subtitle = subtitles[position];

                    holder.subtitle.setText(subtitle);
                    // An empty subtitle hides the view; a non-empty one must show it again, since
                    // a recycled row may have hidden it.
                    if (subtitle.equals("")) {
                        holder.subtitle.setVisibility(View.GONE);
                    } else {
                        holder.subtitle.setVisibility(View.VISIBLE);
                    }
                }
                if (null != holder.title) {
                    holder.title.setText(titles[position]);
                }
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
