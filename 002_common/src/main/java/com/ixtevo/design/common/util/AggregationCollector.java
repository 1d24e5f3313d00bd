/*
 * A stream Collector that only buffers elements into a list; all work happens in the finisher. The
 * finisher maps each element to a key and passes the whole key list to the operator in a single
 * call, which returns a key-to-value map. It then builds one output per element from that element
 * and its looked-up value, keeping input order. For example, with elements a and b that both map
 * to key 1, the operator receives [1, 1] and might return {1: v}, giving [collector(a, v),
 * collector(b, v)].
 */
package com.ixtevo.design.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;

/**
 * 列表转换器
 *
 * keyMapper : I => K  -- key的制造器
 * operator : List<K> => Map<K, V>  -- 数据聚合算子
 * collector : (I, V) => O  -- 输出元素的组装函数
 *
 * 1. 先从Input里面提取要总结的key
 * 2. 将提取的Key集合丢到一个聚合算子处理后--得到一个 K:V 的map
 * 3. 轮询list中的每个元素, 根据元素Key取得Value(总结的结果), 与元素 I 一起得到最后输出的元素 O
 */
public class AggregationCollector<I, K, V, O> implements Collector<I, List<I>, List<O>> {

    /**
     * The set is empty because the finisher transforms the list, so this is not IDENTITY_FINISH;
     * it is also not UNORDERED or CONCURRENT.
     */
    static final Set<Collector.Characteristics> CH_NOID = Collections.emptySet();

    private Function<I, K> keyMapper;

    /**
     * The operator receives one key per element, in encounter order, duplicates included.
     */
    private Function<List<K>, Map<K, V>> operator;

    private BiFunction<I, V, O> collector;

    public AggregationCollector(Function<I, K> keyMapper, Function<List<K>, Map<K, V>> operator, BiFunction<I, V, O> collector) {
        this.keyMapper = keyMapper;
        this.operator = operator;
        this.collector = collector;
    }


    @Override
    public Supplier<List<I>> supplier() {
        return new Supplier<List<I>>() {
            @Override
            public List<I> get() {
                return new ArrayList<>();
            }
        };
    }

    @Override
    public BiConsumer<List<I>, I> accumulator() {
        return new BiConsumer<List<I>, I>() {
            @Override
            public void accept(List<I> list, I item) {
                list.add(item);
            }
        };
    }

    @Override
    public BinaryOperator<List<I>> combiner() {
        return new BinaryOperator<List<I>>() {
            @Override
            public List<I> apply(List<I> left, List<I> right) {
                // The left list is mutated and the right list appended after it, which preserves
                // encounter order when parallel partial results are merged.
                left.addAll(right);
                return left;
            }
        };
    }

    @Override
    public Function<List<I>, List<O>> finisher() {
        return new Function<List<I>, List<O>>() {
            @Override
            public List<O> apply(List<I> is) {
                // 1. 先从Input里面提取要总结的key
                List<K> keys = is.stream().map(keyMapper).collect(Collectors.toList());
                // 2. 将提取的Key集合丢到一个聚合算子处理后--得到一个 K:V 的map
                Map<K, V> keyOutputMap = operator.apply(keys);

                // 3. 轮询list中的每个元素, 根据元素Key取得Value(总结的结果), 与元素 I 一起得到最后输出的元素 O
                return is.stream().map(item -> {
                    // keyMapper runs a second time per element here, so it must return the same
                    // key for an item on each call.
                    K key = keyMapper.apply(item);
                    // A key missing from the operator's map yields null, and the collector must
                    // accept a null value.
                    V value = keyOutputMap.get(key);
                    return collector.apply(item, value);
                }).collect(Collectors.toList());
            }
        };
    }

    @Override
    public Set<Characteristics> characteristics() {
        return CH_NOID;
    }
}
