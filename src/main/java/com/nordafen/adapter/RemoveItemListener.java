/*
 * Confirm callback that deletes the entry at a fixed index from the image adapter's path list,
 * which it reaches through the owning listener, and then passes the shortened list back through
 * setPaths.
 */
package com.nordafen.adapter;

import com.nordafen.view.OnConfirmListener;

class RemoveItemListener implements OnConfirmListener{
	    final ConfirmClickListener2 adapter;

		private final int position;
		
		RemoveItemListener(ConfirmClickListener2 adapter,int position){
			this.adapter= adapter;
			this.position = position;
		}
				
		@Override
		public void onConfirm() {
			if((adapter.imageAdapter.paths !=null) &&(adapter.imageAdapter.paths.size()!=0)){
				// A path that starts with "/img" is added to selected before it is removed, and
				// any other path is just dropped.
				if(((String) adapter.imageAdapter.paths.get(position)).startsWith("/img")){
					adapter.imageAdapter.selected.add((String) adapter.imageAdapter.paths.get(position));
				}
				adapter.imageAdapter.paths.remove(position);
				adapter.imageAdapter.setPaths(adapter.imageAdapter.paths);
			}
		}
	}
