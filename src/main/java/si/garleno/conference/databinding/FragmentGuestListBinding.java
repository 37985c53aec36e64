/*
 * Wraps the fragment_guest_list layout and exposes its list, a text view and a search view under a
 * RelativeLayout root. bind looks up the three children in a fixed order. It either returns a
 * binding holding all of them or throws a NullPointerException naming the first id it did not
 * find. Both inflate overloads finish through bind.
 */
package si.garleno.conference.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import si.garleno.conference.R;

public final class FragmentGuestListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentGuestListRv;

  @NonNull
  public final AppCompatTextView eventNotSetTv;

  @NonNull
  public final SearchView seachView;

  private FragmentGuestListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentGuestListRv, @NonNull AppCompatTextView eventNotSetTv,
      @NonNull SearchView seachView) {
    this.rootView = rootView;
    this.contentGuestListRv = contentGuestListRv;
    this.eventNotSetTv = eventNotSetTv;
    this.seachView = seachView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is only used for layout params. Attaching happens in the addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // The order is content_guest_list_rv, then event_not_set_tv, then seachView. If the first is
    // missing, the other two are never searched, and the error names only content_guest_list_rv.
    missingId: {
      id = R.id.content_guest_list_rv;
      RecyclerView contentGuestListRv = ViewBindings.findChildViewById(rootView, id);
      if (contentGuestListRv == null) {
        break missingId;
      }

      id = R.id.event_not_set_tv;
      AppCompatTextView eventNotSetTv = ViewBindings.findChildViewById(rootView, id);
      if (eventNotSetTv == null) {
        break missingId;
      }

      id = R.id.seachView;
      SearchView seachView = ViewBindings.findChildViewById(rootView, id);
      if (seachView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a wrong root type
      // surfaces as a ClassCastException and not as a missing-id error.
      return new FragmentGuestListBinding((RelativeLayout) rootView, contentGuestListRv,
          eventNotSetTv, seachView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
