/*
 * Route names for Flutter pages, in the form openFlutterPage takes as pageName.
 */
package com.garrora.gongyi.work.base.flutter

val go_flutter_score_success = "scroesuccess"
val go_flutter_sign_cal = "signstudy"

val go_flutter_error_index ="error_index_page"

val go_flutter_mine_score_level = "mineScoreLevel"
