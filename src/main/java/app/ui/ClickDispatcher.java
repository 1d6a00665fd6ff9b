/*
 * Acts as one click listener shared by several screens. The `action` value selects what a click
 * does and fixes the runtime types expected in `owner` and `arg`. Case 0 records the user's
 * agreement. Cases 1 and 2 and every other value forward the click and its view to static handlers
 * on the owner's class.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.selvaro.localplayer.DetailListPresenter;
import com.selvaro.localplayer.PlaybackMenuDialog;
import com.selvaro.localplayer.ThumbnailGridPresenter;
import com.selvaro.localplayer.model.PlayOrder;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. The owner and argument must match the branch, or the casts
     * throw a ClassCastException.
     */
    public final int                action;
    public final Object             owner;
    public final Object             arg;

    public ClickDispatcher(int action, Object owner, Object arg) {
        this.action = action;
        this.owner  = owner;
        this.arg    = arg;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AgreementDialog agreementDialog = (AgreementDialog) owner;
                // An unticked box makes the click do nothing, so the dialog stays open.
                if (((CheckBox) arg).isChecked()) {
                    agreementDialog.getActivity()
                            .getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                            .edit().putBoolean("has_agreed", true).apply();
                    agreementDialog.dismiss();
                }
                break;
            case 1:
                DetailListPresenter.handleItemClick(
                        (DetailListPresenter) owner,
                        (DetailListPresenter.FileItemViewHolder) arg, v);
                break;
            case 2:
                PlaybackMenuDialog.selectPlayOrder(
                        (PlaybackMenuDialog) owner, (PlayOrder) arg, v);
                break;
            // Every action other than 0 to 2 lands here.
            default:
                ThumbnailGridPresenter.dispatchItemClick(
                        (ThumbnailGridPresenter) owner,
                        (ThumbnailGridPresenter.GridViewHolder) arg, v);
                break;
        }
    }
}
