/* Stand-in for TedImagePicker's data binding mapper (not served here): like the base adapters' mapper, it maps no layout of this app. */
package gun0912.tedimagepicker;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
