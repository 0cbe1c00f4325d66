/*
 * ListView adapter that keeps its own copy of a Verse list and draws each verse as a row showing
 * its number and its title in the bundled shruti font. The constructor also copies and opens the
 * database through DatabaseHelper, but the adapter never queries it. Rows arrive through
 * setVerses, which replaces the list and tells the ListView to redraw. Rows reuse recycled views
 * through a ViewHolder stored in each view's tag.
 */
package com.dorvatec.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvatec.database.DatabaseHelper;
import com.dorvatec.sunderkandhindi.R;

import java.io.IOException;
import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter{
	private ArrayList<Verse> verses = new ArrayList<Verse>();
	DatabaseHelper dbHelper;
    int position=0;

    private Context context;
    Typeface typeface;
    
    public ItemListAdapter(Context context) {
    	this.context = context;
    	initDatabase(context);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/shruti.ttf");        
	}

    //Copy the bundled database if needed and open it
    private void initDatabase(Context context)
    {
    	dbHelper = new DatabaseHelper(context);
    	try
    	{
    		dbHelper.copyFromAssets();
    		dbHelper.openDatabase();
    	}
    	catch (IOException e) {
    			e.printStackTrace();
    	}
    }
    
    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1, as ArrayList
     * does.
     */
    public Verse getVerse(int position) {
    	return verses.get(position);
    }
    
    //Update data when data loaded successfully
    public void setVerses(ArrayList<Verse> verses) {
    	// The rows are copied into this adapter's own list, so later changes to the caller's list
    	// do not affect them. Passing this adapter's own list would empty it before the copy.
    	this.verses.clear();
    	this.verses.addAll(verses);
    	notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return verses.size();
    }

    @Override
    public Object getItem(int position) {
        return getVerse(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    // ------ Inner ViewHolder ------
    class ViewHolder{
        TextView verseText,numberText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        // Inflation, view lookup and setting the font happen only for new rows. Recycled rows get
        // their holder back from the tag.
        if(convertView==null){
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_itemlist,null);

            holder.numberText = (TextView) convertView.findViewById(R.id.text_id);
            holder.verseText = (TextView) convertView.findViewById(R.id.text_view);
            holder.verseText.setTypeface(typeface);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, a verseId of "5" is shown as "5.".
        holder.numberText.setText(verses.get(position).verseId+".");
        holder.verseText.setText(verses.get(position).title);


        return convertView;
    }
}
