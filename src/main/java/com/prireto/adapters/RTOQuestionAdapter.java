/*
 * Shows question rows, each with question text, an answer and an optional image fetched with
 * Picasso. listType sets the start state and the view types: "RTO_QUESTIONS" starts with an empty
 * list, and any other type starts with no list and counts zero rows until updateRTOQuestionList
 * supplies one. Every row, whatever its view type, is a QuestionViewHolder built from a single
 * layout. updateTrafficSignalList only refreshes the rows and leaves the question list as it is.
 */
package com.prireto.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.datamodels.RTOQuestion;
import com.prireto.datamodels.TrafficSign;
import com.prireto.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RTOQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public final static String TAG = "RTOQuestionAdapter";

    private final Activity activity;
    private List<RTOQuestion> questions;

    private final String listType;

    /**
     * listType is compared with equalsIgnoreCase here and in later calls, so it must be non-null.
     */
    public RTOQuestionAdapter(Activity activity, String listType) {
        this.activity = activity;
        this.listType = listType;

        if (listType.equalsIgnoreCase("RTO_QUESTIONS")) {
            questions = new ArrayList<>();
        }
    }

    private void updatePaging() {
        if (questions == null || questions.size() <= 0) {
            return;
        }

        int adListRowCount = 8,
                totalCount = (questions.size() / adListRowCount) + 1;

        for (int i = 1, j = questions.size(); i < totalCount + j && questions.size() > i; i++) {
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give the same count: zero without a list, otherwise its size.
        if (listType.equalsIgnoreCase("RTO_QUESTIONS")) {
            if (questions == null) {
                return 0;
            }

            return questions.size();
        } else {
            if (questions == null) {
                return 0;
            }

            return questions.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For "RTO_QUESTIONS", an entry that is present but has no question text gets type 5, and
        // every other entry gets type 1. "TRAFFIC_SIGNS" always gets 5, and any other listType
        // gets 1. onCreateViewHolder ignores the type, so the type only keeps rows of different
        // types from sharing recycled views.
        if (listType.equalsIgnoreCase("RTO_QUESTIONS")) {
            if (questions.get(position) != null && questions.get(position).getQuestion() == null) {
                return 5;
            }
            return 1;
        }

        if (listType.equalsIgnoreCase("TRAFFIC_SIGNS")) {
            return 5;
        }

        return 1;
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder  {
        public TextView questionView;
        public TextView answerView;
        public ImageView imageView;

        QuestionViewHolder(View itemView) {
            super(itemView);

            questionView = itemView.findViewById(R.id.txvQuestion);
            answerView = itemView.findViewById(R.id.txvAnswer);
            imageView = itemView.findViewById(R.id.icon);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;

            // Reads the holder's current adapter position rather than the position parameter.
            RTOQuestion question = questions.get(holder.getAdapterPosition());

            questionViewHolder.questionView.setText(question.getQuestion());
            questionViewHolder.answerView.setText(question.getAnswer());

            // A row whose image URL Utils.isNullOrEmpty rejects hides the image view instead of
            // loading anything.
            if (Utils.isNullOrEmpty(question.getImageUrl())) {
                questionViewHolder.imageView.setVisibility(View.GONE);
            } else {
                questionViewHolder.imageView.setVisibility(View.VISIBLE);

                // The question-bank icon is both the placeholder and the error image, so it shows
                // while loading and after a failed download. If building the request throws, the
                // catch loads that icon directly.
                try {
                    Picasso.with(activity).load(question.getImageUrl())
                            .error(R.drawable.ic_question_bank)
                            .placeholder(R.drawable.ic_question_bank)
                            .into(questionViewHolder.imageView);
                } catch (Exception ex) {
                    Picasso.with(activity).load(R.drawable.ic_question_bank)
                            .error(R.drawable.ic_question_bank)
                            .placeholder(R.drawable.ic_question_bank)
                            .into(questionViewHolder.imageView);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // One layout serves every view type.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_rto_question_item, viewGroup, false);
        return new QuestionViewHolder(view);
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show up on the
     * next refresh.
     */
    public void updateRTOQuestionList(List<RTOQuestion> questions) {
        this.questions = questions;
        updatePaging();
        notifyDataSetChanged();
    }

    public void updateTrafficSignalList(List<TrafficSign> trafficSignList) {
        notifyDataSetChanged();
    }
}
