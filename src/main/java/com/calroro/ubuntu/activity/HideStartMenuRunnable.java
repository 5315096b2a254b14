package com.calroro.ubuntu.activity;

class HideStartMenuRunnable implements Runnable {
   final MainActivity mainActivity;

   HideStartMenuRunnable(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }

   /**
    * 8 is GONE. The search text is cleared so the menu reopens empty.
    */
   public void run() {
      this.mainActivity.startMenu.setVisibility(8);
      if (this.mainActivity.searchBar != null) {
         this.mainActivity.searchBar.setText("");
      }

      this.mainActivity.startMenu.clearAnimation();
   }
}
