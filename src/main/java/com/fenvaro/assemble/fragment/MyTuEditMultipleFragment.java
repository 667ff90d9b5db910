/*
 * Extends the SDK multi-tool editor in two ways. When the view loads, it opens one tool chosen by
 * Mango.getPosition(). Pressing line_compare shows a source-image overlay in place of the SDK's
 * lsq_imageView. The overlay image comes from the editor's temp file, or from Mango's path if that
 * is null, and is loaded with Glide.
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

import org.lasque.tusdk.impl.components.edit.TuEditMultipleFragment;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class MyTuEditMultipleFragment extends TuEditMultipleFragment
{
    private LinearLayout line_compare;
    private ImageView zhe_imageView;

    @Override
    protected void loadView(ViewGroup view)
    {
        // Runs first so the SDK's views exist before getViewById looks them up.
        super.loadView(view);

        ButtonListener listener = new ButtonListener();
        line_compare = (LinearLayout) getViewById(R.id.line_compare);
        zhe_imageView = (ImageView) getViewById(R.id.zhe_imageView);

        line_compare.setOnClickListener(listener);
        line_compare.setOnTouchListener(listener);
        // Unlike the filter editor, the compare image is made visible as soon as a path exists, so
        // it stays shown from load until the first release on line_compare.
        if (getTempFilePath() != null)
        {
            zhe_imageView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(getTempFilePath()).into(zhe_imageView);
        } else if (Mango.getPath() != null)
        {
            zhe_imageView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(Mango.getPath()).into(zhe_imageView);
        }
    }

    @Override
    protected void viewDidLoad(ViewGroup viewGroup)
    {
        super.viewDidLoad(viewGroup);
        // Example: position 5 opens the filter tool, and positions 1 and 3 both open the skin
        // tool; positions 0 and 2, and any value outside 1 to 9, open nothing.
        if (Mango.getPosition() != 0)
        {
            switch (Mango.getPosition())
            {
                case 1:
                    handleAction(TuEditActionType.TypeSkin);
                    break;
                case 3:
                    handleAction(TuEditActionType.TypeSkin);
                    break;
                case 4:
                    handleAction(TuEditActionType.TypeSticker);
                    break;
                case 5:
                    handleAction(TuEditActionType.TypeFilter);
                    break;
                case 6:
                    handleAction(TuEditActionType.TypeSmudge);
                    break;
                case 7:
                    handleAction(TuEditActionType.TypeVignette);
                    break;
                case 8:
                    handleAction(TuEditActionType.TypeAdjust);
                    break;
                case 9:
                    handleAction(TuEditActionType.TypeCuter);
            }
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
            if (v.getId() == R.id.line_compare)
            {
                // Release or cancel restores lsq_imageView and hides the compare image. Press does
                // the reverse.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    zhe_imageView.setVisibility(View.GONE);
                    getViewById(R.id.lsq_imageView).setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    zhe_imageView.setVisibility(View.VISIBLE);
                    getViewById(R.id.lsq_imageView).setVisibility(View.GONE);
                }
            }
            // Returning false leaves the touch unconsumed, so the click listener and default
            // handling still receive it.
            return false;
        }
    }

}
