// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (members the first-commit code touches).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
}
