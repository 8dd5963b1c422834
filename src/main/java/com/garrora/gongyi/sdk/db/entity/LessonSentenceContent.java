package com.garrora.gongyi.sdk.db.entity;

/**
 * Listed among the database's entities; the sentences of a lesson are kept inside
 * LessonDetailBean.gsonData, so it carries no data of its own.
 */
public class LessonSentenceContent {
}
