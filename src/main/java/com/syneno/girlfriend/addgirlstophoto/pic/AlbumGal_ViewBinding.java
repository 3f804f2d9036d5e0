/*
 * Wires AlbumGal's rv field to the RecyclerView with id rv_gallery, looked up in the activity's
 * decor view or in a given root view. unbind clears that field and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.syneno.girlfriend.addgirlstophoto.pic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlbumGal_ViewBinding implements Unbinder {
  private AlbumGal target;

  @UiThread
  public AlbumGal_ViewBinding(AlbumGal target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumGal_ViewBinding(AlbumGal target, View source) {
    this.target = target;

    // Throws if the view is missing or not a RecyclerView, naming the field 'rv' in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumGal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast instead of nulling fields again.
    this.target = null;

    target.rv = null;
  }
}
