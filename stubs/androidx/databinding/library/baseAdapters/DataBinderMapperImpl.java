// Stand-in for the databinding adapters' generated mapper (androidx.databinding runtime is not
// available).
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
