/*
 * Frame layout that switches between a spinner and its other content. The constructor adds a
 * hidden view inflated from progress_loader_button, loading() shows every direct ProgressBar child
 * and hides the rest, and hideLoad() does the reverse.
 */
package com.veltelix.deals.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.veltelix.deals.R

class FrameButtonLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
  init {
      // With a null parent, the layout params of the inflated root are ignored; the view stays
      // hidden until loading() is called.
      val view = LayoutInflater.from(context).inflate(R.layout.progress_loader_button, null)
      view.visibility = View.INVISIBLE
      addView(view)
  }

    fun loading(){
        val children = this.childCount
        if(children > 0){
            for(i in 0 until children){
                // Only direct children are checked, so a ProgressBar nested inside another view is
                // hidden along with its parent.
                if(this.getChildAt(i) is ProgressBar){
                    this.getChildAt(i).visibility = View.VISIBLE
                }else{
                    this.getChildAt(i).visibility = View.INVISIBLE
                }
            }
        }
    }

    fun hideLoad(){
        val children = this.childCount
        if(children > 0){
            for(i in 0 until children){
                if(this.getChildAt(i) is ProgressBar){
                    this.getChildAt(i).visibility = View.INVISIBLE
                }else{
                    this.getChildAt(i).visibility = View.VISIBLE
                }
            }
        }
    }
}
