/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garrora.gongyi.sdk.db.entity;

class LessonDetailWithContent {
}
