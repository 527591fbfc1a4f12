/*
 * Opens ImageShowActivity for one grid item, passing the item's id in the "girlID" extra. It then
 * stores the item's position in the adapter's selectedPosition field.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Intent;
import android.view.View;

import com.bradavia.android.weixin.entity.resp.GirlSubCategoryItemRespEntity;
import com.bradavia.android.weixin.ui.act.ImageShowActivity;

class GirlItemClickListener implements View.OnClickListener
{
     final GirlAdapter adapter;
     final GirlSubCategoryItemRespEntity entity;
     final int position;

     GirlItemClickListener(GirlAdapter adapter, final GirlSubCategoryItemRespEntity entity,final int position)
     {
         this.adapter = adapter;
         this.entity = entity;
         this.position = position;
     }

     @Override
     public void onClick(View v)
     {
         Intent intent = new Intent();
         intent.setClass(adapter.getContext(), ImageShowActivity.class);
         intent.putExtra("girlID", this.entity.getId());
         this.adapter.getContext().startActivity(intent);
         // The position was fixed when getView created this listener, so it is the row's position
         // as bound at that time.
         adapter.selectedPosition = this.position;
     }
}
