/*
 * Maps each layout id this module knows to the binding class for that layout, so views inflated
 * from those layouts get the right binding object. A caller's layout id is first turned into a
 * small internal number (1 to 19) through INTERNAL_LAYOUT_ID_LOOKUP, and a switch on that number
 * checks the root view's tag before building the binding. The reverse direction, from a tag string
 * back to a layout id, goes through InnerLayoutIdLookup, and InnerBrLookup turns binding variable
 * ids into their names. The static tables are filled once, when their classes load, and are only
 * read afterwards.
 */
package com.veltelix.deals;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltelix.deals.databinding.ActivityMisPedidosDetalleBindingImpl;
import com.veltelix.deals.databinding.ActivityProductoTestBindingImpl;
import com.veltelix.deals.databinding.ActivityTestBindingImpl;
import com.veltelix.deals.databinding.BeneficiarioItemBindingImpl;
import com.veltelix.deals.databinding.BuscadorItemCategoriaBindingImpl;
import com.veltelix.deals.databinding.BuscadorItemRecientesBindingImpl;
import com.veltelix.deals.databinding.CarretillaInfoBindingImpl;
import com.veltelix.deals.databinding.CarretillaItemBindingImpl;
import com.veltelix.deals.databinding.FragmentCarretillaBindingImpl;
import com.veltelix.deals.databinding.GiftcardsDetalleBindingImpl;
import com.veltelix.deals.databinding.GiftcardsItemBindingImpl;
import com.veltelix.deals.databinding.ListItemDummySucursalBindingImpl;
import com.veltelix.deals.databinding.MisCuentasVinculadasItemBindingImpl;
import com.veltelix.deals.databinding.MisPedidosDetalleContentBindingImpl;
import com.veltelix.deals.databinding.MisPedidosItemBindingImpl;
import com.veltelix.deals.databinding.MisPedidosProductoItemBindingImpl;
import com.veltelix.deals.databinding.ProductoDetalleBindingImpl;
import com.veltelix.deals.databinding.ProductoItemBindingImpl;
import com.veltelix.deals.databinding.ProductoItemBuscadorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Requests it cannot answer return null from getDataBinder or 0 from getLayoutId, and
 * collectDependencies lists the other mappers that sit beside it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 on purpose: the lookup yields 0 for an unknown layout id, so 0 can
   * never stand for a real layout. Each constant must stay unique and must match a case in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMISPEDIDOSDETALLE = 1;

  private static final int LAYOUT_ACTIVITYPRODUCTOTEST = 2;

  private static final int LAYOUT_ACTIVITYTEST = 3;

  private static final int LAYOUT_BENEFICIARIOITEM = 4;

  private static final int LAYOUT_BUSCADORITEMCATEGORIA = 5;

  private static final int LAYOUT_BUSCADORITEMRECIENTES = 6;

  private static final int LAYOUT_CARRETILLAINFO = 7;

  private static final int LAYOUT_CARRETILLAITEM = 8;

  private static final int LAYOUT_FRAGMENTCARRETILLA = 9;

  private static final int LAYOUT_GIFTCARDSDETALLE = 10;

  private static final int LAYOUT_GIFTCARDSITEM = 11;

  private static final int LAYOUT_LISTITEMDUMMYSUCURSAL = 12;

  private static final int LAYOUT_MISCUENTASVINCULADASITEM = 13;

  private static final int LAYOUT_MISPEDIDOSDETALLECONTENT = 14;

  private static final int LAYOUT_MISPEDIDOSITEM = 15;

  private static final int LAYOUT_MISPEDIDOSPRODUCTOITEM = 16;

  private static final int LAYOUT_PRODUCTODETALLE = 17;

  private static final int LAYOUT_PRODUCTOITEM = 18;

  private static final int LAYOUT_PRODUCTOITEMBUSCADOR = 19;

  /**
   * Sized for the 19 entries put below; a layout added here also needs a new constant, a switch
   * case and an InnerLayoutIdLookup entry, or it will resolve to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are the layout ids callers pass in and values are the internal numbers. A duplicate key
    // would silently overwrite the earlier entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mis_pedidos_detalle, LAYOUT_ACTIVITYMISPEDIDOSDETALLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_producto_test, LAYOUT_ACTIVITYPRODUCTOTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beneficiario_item, LAYOUT_BENEFICIARIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buscador_item_categoria, LAYOUT_BUSCADORITEMCATEGORIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buscador_item_recientes, LAYOUT_BUSCADORITEMRECIENTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carretilla_info, LAYOUT_CARRETILLAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carretilla_item, LAYOUT_CARRETILLAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carretilla, LAYOUT_FRAGMENTCARRETILLA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.giftcards_detalle, LAYOUT_GIFTCARDSDETALLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.giftcards_item, LAYOUT_GIFTCARDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dummy_sucursal, LAYOUT_LISTITEMDUMMYSUCURSAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mis_cuentas_vinculadas_item, LAYOUT_MISCUENTASVINCULADASITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mis_pedidos_detalle_content, LAYOUT_MISPEDIDOSDETALLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mis_pedidos_item, LAYOUT_MISPEDIDOSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mis_pedidos_producto_item, LAYOUT_MISPEDIDOSPRODUCTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.producto_detalle, LAYOUT_PRODUCTODETALLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.producto_item, LAYOUT_PRODUCTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.producto_item_buscador, LAYOUT_PRODUCTOITEMBUSCADOR);
  }

  /**
   * Builds the binding for a single-root layout. The result depends on both the layout id and the
   * tag on the root view, and the tag must match the one string expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. For example, an id not put in the static
    // block yields 0, skips the whole block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view from an unknown layout still
      // gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern. For example, a producto_item id maps to 18, and a root
      // tagged "layout/producto_item_0" yields a ProductoItemBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMISPEDIDOSDETALLE: {
          // Calling equals on the literal keeps the comparison null-safe, and a tag of any other
          // type simply fails to match.
          if ("layout/activity_mis_pedidos_detalle_0".equals(tag)) {
            return new ActivityMisPedidosDetalleBindingImpl(component, view);
          }
          // A known layout whose root carries the wrong tag is rejected with the received value in
          // the message, instead of being bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_mis_pedidos_detalle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTOTEST: {
          if ("layout/activity_producto_test_0".equals(tag)) {
            return new ActivityProductoTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_producto_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_BENEFICIARIOITEM: {
          if ("layout/beneficiario_item_0".equals(tag)) {
            return new BeneficiarioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for beneficiario_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSCADORITEMCATEGORIA: {
          if ("layout/buscador_item_categoria_0".equals(tag)) {
            return new BuscadorItemCategoriaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buscador_item_categoria is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSCADORITEMRECIENTES: {
          if ("layout/buscador_item_recientes_0".equals(tag)) {
            return new BuscadorItemRecientesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buscador_item_recientes is invalid. Received: " + tag);
        }
        case  LAYOUT_CARRETILLAINFO: {
          if ("layout/carretilla_info_0".equals(tag)) {
            return new CarretillaInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carretilla_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CARRETILLAITEM: {
          if ("layout/carretilla_item_0".equals(tag)) {
            return new CarretillaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carretilla_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARRETILLA: {
          if ("layout/fragment_carretilla_0".equals(tag)) {
            return new FragmentCarretillaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_carretilla is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTCARDSDETALLE: {
          if ("layout/giftcards_detalle_0".equals(tag)) {
            return new GiftcardsDetalleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for giftcards_detalle is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTCARDSITEM: {
          if ("layout/giftcards_item_0".equals(tag)) {
            return new GiftcardsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for giftcards_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDUMMYSUCURSAL: {
          if ("layout/list_item_dummy_sucursal_0".equals(tag)) {
            return new ListItemDummySucursalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dummy_sucursal is invalid. Received: " + tag);
        }
        case  LAYOUT_MISCUENTASVINCULADASITEM: {
          if ("layout/mis_cuentas_vinculadas_item_0".equals(tag)) {
            return new MisCuentasVinculadasItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mis_cuentas_vinculadas_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MISPEDIDOSDETALLECONTENT: {
          if ("layout/mis_pedidos_detalle_content_0".equals(tag)) {
            return new MisPedidosDetalleContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mis_pedidos_detalle_content is invalid. Received: " + tag);
        }
        case  LAYOUT_MISPEDIDOSITEM: {
          if ("layout/mis_pedidos_item_0".equals(tag)) {
            return new MisPedidosItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mis_pedidos_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MISPEDIDOSPRODUCTOITEM: {
          if ("layout/mis_pedidos_producto_item_0".equals(tag)) {
            return new MisPedidosProductoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mis_pedidos_producto_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTODETALLE: {
          if ("layout/producto_detalle_0".equals(tag)) {
            return new ProductoDetalleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for producto_detalle is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTOITEM: {
          if ("layout/producto_item_0".equals(tag)) {
            return new ProductoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for producto_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTOITEMBUSCADOR: {
          if ("layout/producto_item_buscador_0".equals(tag)) {
            return new ProductoItemBuscadorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for producto_item_buscador is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // either returns or throws.
    return null;
  }

  /**
   * Builds the binding for a layout with several root views; the tag is read from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown rule as in the single-view method applies here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout still throws if its first root view has no tag, even though nothing after
      // this check uses the tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No internal number has a case here, so every tagged, known layout falls through to the
      // final return.
      switch(localizedLayoutId) {
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Turns a root-view tag back into its layout id. This is the reverse of the check in
   * getDataBinder, and the two use the same strings.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag finds no entry and gets null back from the HashMap, never an exception.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null would throw, so a missing entry is turned into 0, the same "not found" value
    // the single-view getDataBinder uses. For example, "layout/giftcards_item_0" yields the
    // giftcards_item id, while "layout/other_0" yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable from its numeric id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0–15, and that null is passed back to the
    // caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding two further mappers: the androidx base adapters mapper
   * and the hauler library mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call creates fresh instances rather than sharing them between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.thefuntasty.hauler.DataBinderMapperImpl());
    return result;
  }

  /**
   * Loaded only on the first call to convertBrIdToString, because a nested class is initialized
   * when it is first used.
   */
  private static class InnerBrLookup {
    /**
     * Index i holds the name of variable id i, for ids 0 through 15.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 maps to "_all", and the remaining names follow in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "colorTexto");
      sKeys.put(2, "disponibleVenta");
      sKeys.put(3, "esFavorito");
      sKeys.put(4, "estado");
      sKeys.put(5, "fechaIngreso");
      sKeys.put(6, "formatter");
      sKeys.put(7, "isLoading");
      sKeys.put(8, "loading");
      sKeys.put(9, "loadingAgregar");
      sKeys.put(10, "model");
      sKeys.put(11, "modelResumen");
      sKeys.put(12, "query");
      sKeys.put(13, "resultado");
      sKeys.put(14, "sucursalDefault");
      sKeys.put(15, "textoPromoMM");
    }
  }

  /**
   * Loaded lazily on the first call to getLayoutId, separately from the switch tables.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry for each of the 19 layouts. The keys must match the tag strings checked in
     * getDataBinder, character for character.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key is the root tag of one layout, of the form "layout/" plus the layout name plus
      // "_0", and maps to that layout's id.
      sKeys.put("layout/activity_mis_pedidos_detalle_0", R.layout.activity_mis_pedidos_detalle);
      sKeys.put("layout/activity_producto_test_0", R.layout.activity_producto_test);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/beneficiario_item_0", R.layout.beneficiario_item);
      sKeys.put("layout/buscador_item_categoria_0", R.layout.buscador_item_categoria);
      sKeys.put("layout/buscador_item_recientes_0", R.layout.buscador_item_recientes);
      sKeys.put("layout/carretilla_info_0", R.layout.carretilla_info);
      sKeys.put("layout/carretilla_item_0", R.layout.carretilla_item);
      sKeys.put("layout/fragment_carretilla_0", R.layout.fragment_carretilla);
      sKeys.put("layout/giftcards_detalle_0", R.layout.giftcards_detalle);
      sKeys.put("layout/giftcards_item_0", R.layout.giftcards_item);
      sKeys.put("layout/list_item_dummy_sucursal_0", R.layout.list_item_dummy_sucursal);
      sKeys.put("layout/mis_cuentas_vinculadas_item_0", R.layout.mis_cuentas_vinculadas_item);
      sKeys.put("layout/mis_pedidos_detalle_content_0", R.layout.mis_pedidos_detalle_content);
      sKeys.put("layout/mis_pedidos_item_0", R.layout.mis_pedidos_item);
      sKeys.put("layout/mis_pedidos_producto_item_0", R.layout.mis_pedidos_producto_item);
      sKeys.put("layout/producto_detalle_0", R.layout.producto_detalle);
      sKeys.put("layout/producto_item_0", R.layout.producto_item);
      sKeys.put("layout/producto_item_buscador_0", R.layout.producto_item_buscador);
    }
  }
}
