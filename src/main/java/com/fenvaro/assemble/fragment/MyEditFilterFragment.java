/*
 * Adds a press-and-hold comparison to the SDK filter editor. While compare_edit is held down, an
 * ImageView showing the source image replaces the SDK's lsq_imageWrapView, and releasing swaps
 * them back. The source is loaded with Glide from the editor's temp file, falling back to the path
 * kept in Mango.
 */
package com.fenvaro.assemble.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fenvaro.assemble.Mango;
import com.fenvaro.assemble.R;

import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;

public class MyEditFilterFragment extends TuEditFilterFragment
{
    private LinearLayout compare_edit;
    private ImageView imageWrapView;

    @Override
    protected void loadView(ViewGroup view)
    {
        // Runs first so the SDK's views exist before getViewById looks them up.
        super.loadView(view);

        ButtonListener listener = new ButtonListener();
        compare_edit = (LinearLayout) getViewById(R.id.compare_edit);
        imageWrapView = (ImageView) getViewById(R.id.imageWrapView);

        compare_edit.setOnClickListener(listener);
        compare_edit.setOnTouchListener(listener);

        // If both paths are null, nothing is loaded and imageWrapView has no image while pressed.
        if (getTempFilePath() != null)
        {
            Glide.with(getActivity()).load(getTempFilePath()).into(imageWrapView);
        } else if (Mango.getPath() != null)
        {
            Glide.with(getActivity()).load(Mango.getPath()).into(imageWrapView);
        }
    }

    class ButtonListener implements View.OnClickListener, View.OnTouchListener
    {
        @Override
        public void onClick(View v)
        {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (v.getId() == R.id.compare_edit)
            {
                // ACTION_MOVE changes nothing, so the swap holds from DOWN until UP or CANCEL.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    imageWrapView.setVisibility(View.GONE);
                    getViewById(R.id.lsq_imageWrapView).setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    imageWrapView.setVisibility(View.VISIBLE);
                    getViewById(R.id.lsq_imageWrapView).setVisibility(View.GONE);
                }
            }
            // Returning false leaves the event unconsumed, so other handling still sees it.
            return false;
        }
    }
}
