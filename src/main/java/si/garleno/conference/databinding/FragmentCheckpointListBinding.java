/*
 * Wraps the fragment_checkpoint_list layout, whose RelativeLayout root must hold a RecyclerView
 * with id content_checkpoint_list_rv. Either inflate overload ends in bind, the only caller of the
 * private constructor, so a returned binding always carries a non-null list reference.
 */
package si.garleno.conference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import si.garleno.conference.R;

public final class FragmentCheckpointListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentCheckpointListRv;

  private FragmentCheckpointListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentCheckpointListRv) {
    this.rootView = rootView;
    this.contentCheckpointListRv = contentCheckpointListRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckpointListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckpointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater. parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_checkpoint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckpointListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still set to the
    // list's id.
    missingId: {
      id = R.id.content_checkpoint_list_rv;
      RecyclerView contentCheckpointListRv = ViewBindings.findChildViewById(rootView, id);
      if (contentCheckpointListRv == null) {
        break missingId;
      }

      return new FragmentCheckpointListBinding((RelativeLayout) rootView, contentCheckpointListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
