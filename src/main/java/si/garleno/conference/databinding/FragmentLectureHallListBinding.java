/*
 * Wraps the fragment_lecture_hall_list layout: a RelativeLayout root holding one RecyclerView with
 * id content_lecture_hall_list_rv. The inflate overloads lead into bind, the only path to the
 * private constructor. bind throws a NullPointerException naming that id when the list is not
 * found under the root.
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

public final class FragmentLectureHallListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentLectureHallListRv;

  private FragmentLectureHallListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentLectureHallListRv) {
    this.rootView = rootView;
    this.contentLectureHallListRv = contentLectureHallListRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureHallListBinding inflate(@NonNull LayoutInflater inflater) {
    // The result stays detached. A caller must add getRoot to a container itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureHallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind gets the layout root. The requested attachment is
    // applied afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lecture_hall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureHallListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_lecture_hall_list_rv;
      RecyclerView contentLectureHallListRv = ViewBindings.findChildViewById(rootView, id);
      if (contentLectureHallListRv == null) {
        break missingId;
      }

      // The root cast is checked only here, after the lookup has succeeded.
      return new FragmentLectureHallListBinding((RelativeLayout) rootView, contentLectureHallListRv
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
