/*
 * Gives typed access to the 25 child views of the top_available_row_player layout and to its
 * RelativeLayout root. The two inflate overloads create the view and both finish in bind, which
 * can also wrap a view inflated elsewhere. bind looks up each id in alphabetical order of the
 * resource names and calls the private constructor only when all 25 are present, so any instance
 * that exists has every field set. Callers then read the public final fields directly and get the
 * top-level view from getRoot.
 */
package com.evdenor.myplaybookmlb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdenor.myplaybookmlb.R;

public final class TopAvailableRowPlayerBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout, so callers can use layout-specific
   * methods on it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allBtn;

  @NonNull
  public final RelativeLayout bottomLine;

  @NonNull
  public final TextView ecrTv;

  @NonNull
  public final RelativeLayout headerHolder;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final TextView newsTv;

  @NonNull
  public final TextView oppTimeTv;

  @NonNull
  public final TextView oppTv;

  @NonNull
  public final TextView playerNameTv;

  /**
   * statHeader1 to statHeader6 and statValue1 to statValue6 are twelve separate TextViews bound
   * from stat_header_N and stat_value_N; the binding sets no text on them and nothing here links
   * one field to another.
   */
  @NonNull
  public final TextView statHeader1;

  @NonNull
  public final TextView statHeader2;

  @NonNull
  public final TextView statHeader3;

  @NonNull
  public final TextView statHeader4;

  @NonNull
  public final TextView statHeader5;

  @NonNull
  public final TextView statHeader6;

  @NonNull
  public final TextView statValue1;

  @NonNull
  public final TextView statValue2;

  @NonNull
  public final TextView statValue3;

  @NonNull
  public final TextView statValue4;

  @NonNull
  public final TextView statValue5;

  @NonNull
  public final TextView statValue6;

  @NonNull
  public final TextView teamTv;

  @NonNull
  public final RelativeLayout topLine;

  @NonNull
  public final TextView weekTv;

  /**
   * Takes the root plus all 25 children in the same order bind finds them; since most parameters
   * share the TextView type, swapping two arguments would still compile, so the order here and in
   * the call inside bind must match.
   */
  private TopAvailableRowPlayerBinding(@NonNull RelativeLayout rootView, @NonNull Button allBtn,
      @NonNull RelativeLayout bottomLine, @NonNull TextView ecrTv,
      @NonNull RelativeLayout headerHolder, @NonNull TextView headerText,
      @NonNull RelativeLayout holder, @NonNull TextView newsTv, @NonNull TextView oppTimeTv,
      @NonNull TextView oppTv, @NonNull TextView playerNameTv, @NonNull TextView statHeader1,
      @NonNull TextView statHeader2, @NonNull TextView statHeader3, @NonNull TextView statHeader4,
      @NonNull TextView statHeader5, @NonNull TextView statHeader6, @NonNull TextView statValue1,
      @NonNull TextView statValue2, @NonNull TextView statValue3, @NonNull TextView statValue4,
      @NonNull TextView statValue5, @NonNull TextView statValue6, @NonNull TextView teamTv,
      @NonNull RelativeLayout topLine, @NonNull TextView weekTv) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.bottomLine = bottomLine;
    this.ecrTv = ecrTv;
    this.headerHolder = headerHolder;
    this.headerText = headerText;
    this.holder = holder;
    this.newsTv = newsTv;
    this.oppTimeTv = oppTimeTv;
    this.oppTv = oppTv;
    this.playerNameTv = playerNameTv;
    this.statHeader1 = statHeader1;
    this.statHeader2 = statHeader2;
    this.statHeader3 = statHeader3;
    this.statHeader4 = statHeader4;
    this.statHeader5 = statHeader5;
    this.statHeader6 = statHeader6;
    this.statValue1 = statValue1;
    this.statValue2 = statValue2;
    this.statValue3 = statValue3;
    this.statValue4 = statValue4;
    this.statValue5 = statValue5;
    this.statValue6 = statValue6;
    this.teamTv = teamTv;
    this.topLine = topLine;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopAvailableRowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so a supplied parent only provides layout parameters,
   * then attaches by hand.
   */
  @NonNull
  public static TopAvailableRowPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_available_row_player, parent, false);
    // With attachToParent true, parent must be non-null, and the row is already added to parent
    // before bind can throw for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a RelativeLayout containing all 25 ids; a view from a different
   * layout fails at the first id it lacks.
   */
  @NonNull
  public static TopAvailableRowPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block routes every failed lookup to the shared error path with a single break,
    // and id is assigned before each lookup so that it names the view that was missing.
    missingId: {
      id = R.id.all_btn;
      Button allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      RelativeLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ecr_tv;
      TextView ecrTv = ViewBindings.findChildViewById(rootView, id);
      if (ecrTv == null) {
        break missingId;
      }

      id = R.id.header_holder;
      RelativeLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      // If both header_text and week_tv are missing, only header_text is reported, because the
      // break at its check skips the twenty lookups that follow.
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.news_tv;
      TextView newsTv = ViewBindings.findChildViewById(rootView, id);
      if (newsTv == null) {
        break missingId;
      }

      id = R.id.opp_time_tv;
      TextView oppTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (oppTimeTv == null) {
        break missingId;
      }

      id = R.id.opp_tv;
      TextView oppTv = ViewBindings.findChildViewById(rootView, id);
      if (oppTv == null) {
        break missingId;
      }

      id = R.id.player_name_tv;
      TextView playerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTv == null) {
        break missingId;
      }

      id = R.id.stat_header_1;
      TextView statHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader1 == null) {
        break missingId;
      }

      id = R.id.stat_header_2;
      TextView statHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader2 == null) {
        break missingId;
      }

      id = R.id.stat_header_3;
      TextView statHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader3 == null) {
        break missingId;
      }

      id = R.id.stat_header_4;
      TextView statHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader4 == null) {
        break missingId;
      }

      id = R.id.stat_header_5;
      TextView statHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader5 == null) {
        break missingId;
      }

      id = R.id.stat_header_6;
      TextView statHeader6 = ViewBindings.findChildViewById(rootView, id);
      if (statHeader6 == null) {
        break missingId;
      }

      id = R.id.stat_value_1;
      TextView statValue1 = ViewBindings.findChildViewById(rootView, id);
      if (statValue1 == null) {
        break missingId;
      }

      id = R.id.stat_value_2;
      TextView statValue2 = ViewBindings.findChildViewById(rootView, id);
      if (statValue2 == null) {
        break missingId;
      }

      id = R.id.stat_value_3;
      TextView statValue3 = ViewBindings.findChildViewById(rootView, id);
      if (statValue3 == null) {
        break missingId;
      }

      id = R.id.stat_value_4;
      TextView statValue4 = ViewBindings.findChildViewById(rootView, id);
      if (statValue4 == null) {
        break missingId;
      }

      id = R.id.stat_value_5;
      TextView statValue5 = ViewBindings.findChildViewById(rootView, id);
      if (statValue5 == null) {
        break missingId;
      }

      id = R.id.stat_value_6;
      TextView statValue6 = ViewBindings.findChildViewById(rootView, id);
      if (statValue6 == null) {
        break missingId;
      }

      id = R.id.team_tv;
      TextView teamTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTv == null) {
        break missingId;
      }

      id = R.id.top_line;
      RelativeLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed, so a root of another
      // type gives a ClassCastException here rather than the missing-view message.
      return new TopAvailableRowPlayerBinding((RelativeLayout) rootView, allBtn, bottomLine, ecrTv,
          headerHolder, headerText, holder, newsTv, oppTimeTv, oppTv, playerNameTv, statHeader1,
          statHeader2, statHeader3, statHeader4, statHeader5, statHeader6, statValue1, statValue2,
          statValue3, statValue4, statValue5, statValue6, teamTv, topLine, weekTv);
    }
    // For example, a layout without stat_value_4 but with all earlier ids yields "Missing required
    // view with ID: com.evdenor.myplaybookmlb:id/stat_value_4".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every public field non-null; the exception is a
    // NullPointerException although nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
