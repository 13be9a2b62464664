package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Model defined by a list of items, each pairing layout info with another model.
 *
 */
public final class ItemListModel extends BaseModel{
  public final List items;

  public ItemListModel(ItemListInfo viewInfo, List<Item> items, ModelEnvironment environment,
                       ModelProperties properties){
    super(viewInfo, environment, properties);
    this.items = items;
  }

  @Override
  public final View createView(Context context, ViewEnvironment viewEnvironment,
                               ItemProperties properties){
    View view = new ItemListView(context, this, viewEnvironment);
    view.setId(viewId);
    return view;
  }

  /**
   * An entry in an [ItemListModel].
   *
   * Contains the other model to be shown in the list, and the info that is used to
   * lay it out.
   *
   */
  public static final class Item{
    public final ItemInfo info;
    public final BaseModel model;

    public Item(ItemInfo info, BaseModel model){
      this.info = info;
      this.model = model;
    }

    @Override
    public final boolean equals(Object other){
      if(this == other){
        return true;
      }else if(!(other instanceof Item)){
        return false;
      }else{
        Item item = (Item) other;
        ItemInfo info2 = item.info;
        if(!Checks.areEqual(info, info2)){
          return false;
        }else{
          return Checks.areEqual(model, item.model);
        }
      }
    }

    @Override
    public final int hashCode(){
      return model.hashCode() + (info.hashCode() * 31);
    }

    @Override
    public final String toString(){
      return "Item(info=" + info + ", model=" + model + ")";
    }
  }

}
