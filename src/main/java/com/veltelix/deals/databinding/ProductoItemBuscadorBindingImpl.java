/*
 * Fills a search result item view from a ProductoSearchSelectosOutputDto model and a promo text.
 * Each setter stores its value, sets its bit in mDirtyFlags under the lock (0x1 for the model, 0x2
 * for the text) and schedules a rebind; invalidateAll sets 0x4, which every section of
 * executeBindings also accepts. executeBindings takes and clears the bits, then writes the name,
 * short description and prices when the model or everything is dirty, and the promo text and its
 * visibility when the text or everything is dirty.
 */
package com.veltelix.deals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltelix.deals.R;

public class ProductoItemBuscadorBindingImpl extends ProductoItemBuscadorBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 6 to 8 of the bindings array belong to these views with ids; slots 0 to 5 hold the
    // bound views, and the constructor reads all of them back by the same numbers.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imgProducto, 6);
    sViewsWithIds.put(R.id.textosLayout, 7);
    sViewsWithIds.put(R.id.preciosLayout, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ProductoItemBuscadorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the array size, one slot for each view the constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ProductoItemBuscadorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts each slot to its widget type in the base constructor's parameter order; a view of
    // another type fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        );
    this.categoriaProducto.setTag(null);
    this.idTextoPromo.setTag(null);
    // The root LinearLayout has no public field, so it is kept here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nombreProducto.setTag(null);
    this.precioAnterior.setTag(null);
    this.precioProducto.setTag(null);
    setRootTag(root);
    // Makes the first pass fill every view even if no setter is called; with no model, the texts
    // are cleared and precioAnterior is hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is part of both masks, 0x5 and 0x6, so this single bit refreshes both groups of
        // views.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only ids 10 and 15 are handled; any other id returns false so the caller knows the value was
    // not taken.
    if (10 == variableId) {
      setModel((com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto) variable);
    }
    else if (15 == variableId) {
      setTextoPromoMM((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public void setTextoPromoMM(@Nullable java.lang.String textoPromoMM) {
    this.mTextoPromoMM = textoPromoMM;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags together, so changes made while this pass runs are kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.veltelix.deals.models.busquedadto.ProductoSearchSelectosOutputDto model = mModel;
    java.lang.String textoPromoMM = mTextoPromoMM;
    java.lang.String modelGetPrecioNormalFormateado = null;
    java.lang.String modelGetPrecioFormateado = null;
    java.lang.String modelGetDescripcionCorta = null;
    int precioAnteriorViewGONEViewVISIBLE = 0;
    java.lang.String modelGetNombre = null;
    int textoPromoMMViewGONEViewVISIBLE = 0;
    boolean modelEstaEnOferta = false;
    boolean textoPromoMMJavaLangObjectNull = false;

    // 0x5 is the model bit plus the all-dirty bit; a null model skips the reads, leaving every
    // text null and estaEnOferta false.
    if ((dirtyFlags & 0x5L) != 0) {



      if (model != null) {
        // read model.getPrecioNormalFormateado()
        modelGetPrecioNormalFormateado = model.getPrecioNormalFormateado();
        // read model.getPrecioFormateado()
        modelGetPrecioFormateado = model.getPrecioFormateado();
        // read model.getDescripcionCorta()
        modelGetDescripcionCorta = model.getDescripcionCorta();
        // read model.estaEnOferta()
        modelEstaEnOferta = model.estaEnOferta();
        // read model.getNombre()
        modelGetNombre = model.getNombre();
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(modelEstaEnOferta) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }


      // read model.estaEnOferta() ? View.VISIBLE : View.GONE
      precioAnteriorViewGONEViewVISIBLE = ((modelEstaEnOferta) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0x6 is the text bit plus the all-dirty bit.
    if ((dirtyFlags & 0x6L) != 0) {


      // read textoPromoMM == null
      textoPromoMMJavaLangObjectNull = (textoPromoMM) == (null);
      if((dirtyFlags & 0x6L) != 0) {
        if(textoPromoMMJavaLangObjectNull) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }


      // read textoPromoMM == null ? View.GONE : View.VISIBLE
      textoPromoMMViewGONEViewVISIBLE = ((textoPromoMMJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Example: when estaEnOferta returns true, precioAnterior is VISIBLE and shows
    // getPrecioNormalFormateado; when it returns false, the view is GONE but its text is still
    // written.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoriaProducto, modelGetDescripcionCorta);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nombreProducto, modelGetNombre);
      this.precioAnterior.setVisibility(precioAnteriorViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precioAnterior, modelGetPrecioNormalFormateado);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.precioProducto, modelGetPrecioFormateado);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Only null hides idTextoPromo; an empty string leaves it VISIBLE with no text.
      this.idTextoPromo.setVisibility(textoPromoMMViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTextoPromo, textoPromoMM);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
